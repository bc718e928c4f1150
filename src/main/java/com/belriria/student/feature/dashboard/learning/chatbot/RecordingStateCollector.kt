package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import speech.adapter.RecognizerState

class RecordingStateCollector(
    private val collector: FlowCollector<ChatbotViewModelImpl.RecordingState>
) : FlowCollector<RecognizerState> {
    override suspend fun emit(value: RecognizerState) {
        collector.emit(
            if (value is RecognizerState.RecognitionStarted) {
                ChatbotViewModelImpl.RecordingState.RECORDING
            } else {
                ChatbotViewModelImpl.RecordingState.IDLE
            }
        )
    }
}
