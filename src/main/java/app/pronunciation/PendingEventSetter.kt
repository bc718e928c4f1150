/*
 * A stateless function object that returns a copy of a pronunciation event with isCompleted set to
 * true.
 */
package app.pronunciation

import analytics.AnalyticsEvent

internal object PendingEventSetter : (AnalyticsEvent.Pronunciation) -> AnalyticsEvent.Pronunciation {

    override fun invoke(pendingEvent: AnalyticsEvent.Pronunciation): AnalyticsEvent.Pronunciation {
        return pendingEvent.copy(isCompleted = true)
    }
}
