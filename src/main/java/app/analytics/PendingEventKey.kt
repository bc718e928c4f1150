package app.analytics

import analytics.AnalyticsEvent
import kotlin.reflect.KClass

/**
 * Names a queued analytics event by its class; id tells apart several of one class, null when
 * there is one at a time.
 */
data class PendingEventKey<T : AnalyticsEvent>(
    val eventClass: KClass<T>,
    val id: Long?,
)
