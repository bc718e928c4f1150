/*
 * Reduces recognizer states to two recording states: RecognitionStarted maps to RECORDING, and
 * every other state, errors included, maps to IDLE.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import speech.adapter.RecognizerState

class RecordingStateCollector(
    private val collector: FlowCollector<RecordingState>
) : FlowCollector<RecognizerState> {
    override suspend fun emit(value: RecognizerState) {
        // Each source value produces exactly one emission, so consecutive IDLE values can reach
        // downstream.
        collector.emit(
            if (value is RecognizerState.RecognitionStarted) {
                RecordingState.RECORDING
            } else {
                RecordingState.IDLE
            }
        )
    }
}
