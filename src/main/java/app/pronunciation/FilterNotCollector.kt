/*
 * Passes each value on to the upstream collector only when, read as a pair of touch events, it is
 * not a tap.
 */
package app.pronunciation

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class FilterNotCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        if (!(value as Pair<TimedTouchEvent, TimedTouchEvent>).isTap()) {
            upstream.emit(value)
        }
    }
}
