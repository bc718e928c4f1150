package app.pronunciation

import analytics.AnalyticsEvent

internal object PendingEventSetterAlt : (AnalyticsEvent.PendingEvent) -> AnalyticsEvent.PendingEvent {

    /**
     * Same change as PendingEventSetter: a copy with isCompleted set to true.
     */
    override fun invoke(pendingEvent: AnalyticsEvent.PendingEvent): AnalyticsEvent.PendingEvent {
        return pendingEvent.copy(isCompleted = true)
    }
}
