package app.analytics

import analytics.AnalyticsEvent
import com.belriria.student.model.core.LessonType
import kotlin.reflect.KClass

/**
 * Names a queued analytics event by its class; [lessonType] names the lesson the event is about,
 * null for the events of no lesson. Queued events carry no lesson type, so the class alone picks.
 */
data class PendingEventKey<T : AnalyticsEvent>(
    val eventClass: KClass<T>,
    val lessonType: LessonType?,
)
