/*
 * Adapts an app-defined event to AnalyticsEvent, taking its name from event.name.eventName and its
 * params from event.param.
 */
package analytics

import app.user.repository.CustomAnalyticsEvent

/**
 * A [CustomAnalyticsEvent] sent like the other events, under its own name and parameters.
 */
class CustomEvent(val event: CustomAnalyticsEvent) : AnalyticsEvent(event.name.eventName) {

    override val params: Map<String, Any> get() = event.param
}
