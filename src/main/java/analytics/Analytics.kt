package analytics

import app.user.repository.CustomAnalyticsEvent
import kf.EventFilter

/**
 * Sends the app's analytics events. An event tracked with flush false waits in the queue with the
 * others; the next flushing track sends the whole queue in order.
 */
interface Analytics {
    fun track(event: AnalyticsEvent, flush: Boolean = true)

    fun track(events: Array<out AnalyticsEvent>, flush: Boolean = true)

    /**
     * Drops the queued events that [filter] matches, so they are never sent.
     */
    fun clearEvents(filter: EventFilter)

    /**
     * Changes the queued events that [key] matches; they are sent with the next flush or by
     * [sendPendingEvent].
     */
    fun <T : AnalyticsEvent> updatePendingEvent(key: EventFilter, update: T.() -> T)

    /**
     * Sends the queued events that [key] matches now.
     */
    fun sendPendingEvent(key: EventFilter)

    /**
     * Starts measuring how long it takes until the timer is stopped.
     */
    fun startTimer(timer: AnalyticsTimer)

    /**
     * Stops the timer and sends the elapsed time with its event; a timer never started sends nothing.
     */
    fun stopTimer(timer: AnalyticsTimer)

    /**
     * Sends an event named by the app; it goes out at once, like a flushing track.
     */
    fun logCustomAnalyticsEvent(event: CustomAnalyticsEvent) = track(CustomEvent(event))

    fun trackLearnScreenViewed() = track(AnalyticsEvent.LearnScreenViewed)
}
