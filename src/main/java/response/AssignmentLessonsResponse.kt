package response

import com.google.gson.annotations.SerializedName

/**
 * The lessons of assignment tasks, one row per requested lesson id, in the order asked.
 */
data class AssignmentLessonsResponse(
    @SerializedName("lessons")
    val lessons: List<List<LessonResponse>>,
)
