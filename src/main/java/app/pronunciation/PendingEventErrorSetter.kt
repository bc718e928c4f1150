/*
 * Marks a pending pronunciation analytics event as failed. It returns a copy with ERROR status and
 * the error code read from the recognizer error state held since construction.
 */
package app.pronunciation

import analytics.AnalyticsEvent
import speech.adapter.RecognizerState

internal class PendingEventErrorSetter(
    private val error: RecognizerState
) : (AnalyticsEvent.Pronunciation) -> AnalyticsEvent.Pronunciation {

    override fun invoke(pendingEvent: AnalyticsEvent.Pronunciation): AnalyticsEvent.Pronunciation {
        return pendingEvent.copy(
            status = AnalyticsEvent.Pronunciation.Status.ERROR,
            errorCode = (error as RecognizerState.Error).errorCode
        )
    }
}
