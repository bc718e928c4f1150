package kf

import analytics.AnalyticsEvent
import com.belriria.student.model.core.LessonType
import kotlin.reflect.KClass

/**
 * Picks the queued analytics events of [eventClass]. [lessonType] names the lesson type, as in
 * [analytics.AnalyticsTimer]; queued events carry none, so the class alone decides.
 */
data class EventFilter(
    val eventClass: KClass<out AnalyticsEvent>,
    val lessonType: LessonType?,
)
