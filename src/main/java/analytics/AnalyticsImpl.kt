/*
 * Implements Analytics with an in-memory queue and a map of running timers, both guarded by the
 * instance lock through @Synchronized. track appends events, and only a flushing call sends and
 * clears the whole queue. Pending events are found by their class and then replaced or sent. send
 * turns a params map into a Bundle before logging.
 */
package analytics

import app.analytics.PendingEventKey
import kf.EventFilter
import android.os.Bundle
import android.os.SystemClock
import app.analytics.getAnalytics

/**
 * Sends the app's analytics events to Firebase Analytics. Events tracked without flush wait in the
 * queue until the next flushing track; a stopped timer sends its event with the elapsed seconds.
 */
class AnalyticsImpl : Analytics {
    private val queue = mutableListOf<AnalyticsEvent>()
    private val timers = mutableMapOf<AnalyticsTimer, Long>()

    override fun track(event: AnalyticsEvent, flush: Boolean) = track(arrayOf(event), flush)

    @Synchronized
    override fun track(events: Array<out AnalyticsEvent>, flush: Boolean) {
        queue += events
        if (flush) {
            // Events already queued go out first and the new ones after them, in list order; the
            // queue is cleared only after every event has been handed to send.
            queue.forEach { send(it.name, it.params) }
            queue.clear()
        }
    }

    @Synchronized
    override fun clearEvents(filter: EventFilter) {
        // Matching uses isInstance, so instances of subclasses of the filter's class are dropped
        // too.
        queue.removeAll { filter.eventClass.isInstance(it) }
    }

    @Synchronized
    override fun startTimer(timer: AnalyticsTimer) {
        timers[timer] = SystemClock.elapsedRealtime()
    }

    @Synchronized
    override fun stopTimer(timer: AnalyticsTimer) {
        val startedAt = timers.remove(timer) ?: return
        val event = timer.eventClass.objectInstance ?: return
        // Milliseconds are divided by 1000 in Long arithmetic, so 2.9 seconds is reported as a
        // duration of 2.
        val params = event.params + ("duration" to (SystemClock.elapsedRealtime() - startedAt) / 1000)
        // The lesson type is added under its enum name as it stands, not lower-cased as the events
        // do.
        send(event.name, timer.lessonType?.let { params + ("lesson_type" to it.name) } ?: params)
    }

    @Synchronized
    override fun <T : AnalyticsEvent> updatePendingEvent(key: PendingEventKey<T>, update: T.() -> T) {
        // indexOfLast picks the newest queued event of the key's class when several are waiting.
        val index = queue.indexOfLast { key.eventClass.isInstance(it) }
        if (index >= 0) {
            @Suppress("UNCHECKED_CAST")
            queue[index] = (queue[index] as T).update()
        }
    }

    @Synchronized
    override fun sendPendingEvent(key: PendingEventKey<*>) {
        val index = queue.indexOfLast { key.eventClass.isInstance(it) }
        if (index >= 0) {
            val event = queue.removeAt(index)
            send(event.name, event.params)
        }
    }

    private fun send(name: String, params: Map<String, Any>) {
        val bundle = Bundle()
        // Int, Long, Double and Boolean keep their types; anything else, such as a Float or an
        // enum, is sent as its toString text.
        params.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        getAnalytics().logEvent(name, bundle)
    }
}
