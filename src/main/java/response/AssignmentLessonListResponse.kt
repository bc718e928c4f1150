/*
 * A Gson model of an assignment lesson list whose nested Lesson rows each convert into the
 * classroom domain's AssignmentLesson.
 */
package response

import app.classroom.model.AssignmentLesson
import app.lesson2.LessonType2
import availability.LessonAvailabilityStatus
import com.google.gson.annotations.SerializedName

/**
 * The lessons of assignment tasks that are taught in the asked language, as the assignment list
 * shows them.
 */
data class AssignmentLessonListResponse(
    @SerializedName("lessons")
    val lessons: List<Lesson>,
) {
    data class Lesson(
        @SerializedName("id")
        val id: Long,
        @SerializedName("title")
        val title: String,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("type")
        val type: LessonType2,
        @SerializedName("availability")
        val availability: LessonAvailabilityStatus,
    ) {
        /**
         * Copies the five fields by position, so their order must match AssignmentLesson's
         * constructor. Nothing is checked or given a default.
         */
        fun toDomain(): AssignmentLesson = AssignmentLesson(id, title, subtitle, type, availability)
    }
}
