package analytics

import com.belriria.student.model.core.LessonType
import kotlin.reflect.KClass

/**
 * Identifies a running timer by the event it measures and, for lesson events, the lesson type.
 */
data class AnalyticsTimer(
    val eventClass: KClass<out AnalyticsEvent>,
    val lessonType: LessonType?,
)
