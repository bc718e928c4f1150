package response

import com.google.gson.annotations.SerializedName

/**
 * The classes the user is a member of.
 */
data class ClassroomListResponse(
    @SerializedName("classes")
    val classes: List<ClassroomClassResponse>,
)
