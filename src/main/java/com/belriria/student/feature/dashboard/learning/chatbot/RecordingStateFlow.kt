/*
 * Exposes recognizer states as recording states by collecting the source through
 * RecordingStateCollector; each collect call starts a fresh collection of the source.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import speech.adapter.RecognizerState

class RecordingStateFlow(
    private val source: Flow<RecognizerState>
) : Flow<RecordingState> {
    override suspend fun collect(collector: FlowCollector<RecordingState>) {
        source.collect(RecordingStateCollector(collector))
    }
}
