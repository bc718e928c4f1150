package app.chatbot

import app.pronunciation.TimedTouchEvent
import app.pronunciation.isTap

// Forwards only the pairs for which isTap() is false.
class FilterNotCollector<T>(private val upstream: kotlinx.coroutines.flow.FlowCollector<T>) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Casts each value to Pair, so a non-Pair value throws ClassCastException rather than
        // being dropped.
        @Suppress("UNCHECKED_CAST")
        if(!(value as Pair<TimedTouchEvent, TimedTouchEvent>).isTap()) {
            upstream.emit(value)
        }
    }
}
