package response

import com.belriria.student.model.core.LessonType
import com.google.gson.annotations.SerializedName

/**
 * A lesson as the server sends it, opened in its own session: the evaluation of this opening is
 * sent under session_id, and its exercises are fetched and evaluated under it.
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
    /**
     * The lesson's exercises in order, each by its id and type id; the content of each is asked
     * for on its own.
     */
    @SerializedName("exercises")
    val exercises: List<ExerciseResponse>?,
)
