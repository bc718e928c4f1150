/*
 * Does the same as PendingEventSetter: it returns a copy of the event with isCompleted set to
 * true.
 */
package app.pronunciation

import analytics.AnalyticsEvent

internal object PendingEventSetterAlt : (AnalyticsEvent.Pronunciation) -> AnalyticsEvent.Pronunciation {

    override fun invoke(pendingEvent: AnalyticsEvent.Pronunciation): AnalyticsEvent.Pronunciation {
        return pendingEvent.copy(isCompleted = true)
    }
}
