/*
 * Starts or stops the record button's pulse animation to follow the view model's recording state.
 * subscribeToScreenState collects that StateFlow until its coroutine is cancelled.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

object LearnAction {
    suspend fun CoroutineScope.subscribeToScreenState(fragment: ChatbotFragment) {
        fragment.viewModel.getRecordingState().collect(ScreenStateHandler(fragment))
    }

    private class ScreenStateHandler(private val fragment: ChatbotFragment) : FlowCollector<RecordingState> {
        override suspend fun emit(state: RecordingState) {

            // Collecting a StateFlow delivers the current state at once, so the pulse matches it
            // right away. Equal consecutive states are not emitted again.
            when (state) {
                RecordingState.RECORDING -> {
                    fragment.animationRunner.startPulse(fragment.binding.chatInput.recordButtonPulseBackground, null)
                }
                RecordingState.IDLE -> {
                    fragment.animationRunner.stopPulse(fragment.binding.chatInput.recordButtonPulseBackground)
                }
            }
        }
    }
}
