/*
 * Wraps the collector passed in; values that fail the check are dropped rather than kept, and emit
 * suspends only while forwarding.
 */
package app.chatbot

import speech.adapter.RecognizerState

// Forwards only RecognizerState.Error values.
class FilterIsInstanceCollector<T>(private val upstream: kotlinx.coroutines.flow.FlowCollector<T>) : kotlinx.coroutines.flow.FlowCollector<T> {

    override suspend fun emit(value: T) {
        if(value is RecognizerState.Error)
            upstream.emit(value)
    }
}
