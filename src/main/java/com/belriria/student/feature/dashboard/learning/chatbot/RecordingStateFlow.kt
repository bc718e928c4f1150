package com.belriria.student.feature.dashboard.learning.chatbot

import ir.l1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import speech.adapter.RecognizerState

class RecordingStateFlow(
    private val source: l1_2<RecognizerState>
) : Flow<ChatbotViewModelImpl.RecordingState> {
    override suspend fun collect(collector: FlowCollector<ChatbotViewModelImpl.RecordingState>) {
        // Reduces every recognizer state to either RECORDING or IDLE.
        source.collect(RecordingStateCollector(collector))
    }
}
