package response

import com.belriria.student.model.core.LessonType
import com.google.gson.annotations.SerializedName

/**
 * A lesson as the server sends it, opened in its own session: the evaluation of this opening is
 * sent under session_id.
 */
data class LessonResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: LessonType,
    @SerializedName("language_code")
    val languageCode: String,
    @SerializedName("session_id")
    val sessionId: String,
)
