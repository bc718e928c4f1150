package response

import com.google.gson.annotations.SerializedName
import lessonprogress.LessonProgress

/**
 * The user's progress in the requested lessons, in the shape of the app's LessonProgress (its
 * fields under their own names).
 */
data class LessonProgressListResponse(
    @SerializedName("progress")
    val progress: List<LessonProgress>,
)
