package app.pronunciation

import analytics.AnalyticsEvent

internal object PendingEventSetter : (AnalyticsEvent.PendingEvent) -> AnalyticsEvent.PendingEvent {

    /**
     * Returns a copy marked completed; the event passed in is not changed.
     */
    override fun invoke(pendingEvent: AnalyticsEvent.PendingEvent): AnalyticsEvent.PendingEvent {
        return pendingEvent.copy(isCompleted = true)
    }
}
