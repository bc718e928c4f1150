/*
 * The contract for sending analytics events. Events are either queued or flushed, and queued
 * entries can be edited, dropped or sent alone by key. Timers pair a start with a stop. The
 * default methods build fixed events and send them through track with flush on.
 */
package analytics

import app.analytics.PendingEventKey
import app.user.repository.CustomAnalyticsEvent
import kf.EventFilter

/**
 * Sends the app's analytics events. An event tracked with flush false waits in the queue with the
 * others; the next flushing track sends the whole queue in order.
 */
interface Analytics {
    /**
     * flush defaults to true, so a plain track call sends the event at once, together with
     * anything already queued.
     */
    fun track(event: AnalyticsEvent, flush: Boolean = true)

    fun track(events: Array<out AnalyticsEvent>, flush: Boolean = true)

    /**
     * Drops the queued events that [filter] matches, so they are never sent.
     */
    fun clearEvents(filter: EventFilter)

    /**
     * Starts measuring how long it takes until the timer is stopped.
     */
    fun startTimer(timer: AnalyticsTimer)

    /**
     * Stops the timer and sends the elapsed time with its event; a timer never started sends nothing.
     */
    fun stopTimer(timer: AnalyticsTimer)

    /**
     * Replaces the queued event the key names with what update makes of it; nothing happens when
     * none is queued.
     */
    fun <T : AnalyticsEvent> updatePendingEvent(key: PendingEventKey<T>, update: T.() -> T)

    /**
     * Sends the queued event the key names, and only it.
     */
    fun sendPendingEvent(key: PendingEventKey<*>)

    /**
     * Sends an event named by the app; it goes out at once, like a flushing track.
     */
    fun logCustomAnalyticsEvent(event: CustomAnalyticsEvent) = track(CustomEvent(event))

    /**
     * Sent with flush on, so it also empties the queue.
     */
    fun trackLearnScreenViewed() = track(AnalyticsEvent.LearnScreenViewed)
}
