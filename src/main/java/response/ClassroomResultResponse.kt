package response

import com.google.gson.annotations.SerializedName

/**
 * A class that may be absent: null while the user is not its member.
 */
data class ClassroomResultResponse(
    @SerializedName("classroom")
    val classroom: ClassroomClassResponse?,
)
