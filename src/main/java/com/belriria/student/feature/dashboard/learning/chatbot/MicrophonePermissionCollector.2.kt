package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector
import permission.PermissionState
import speech.adapter.RecordParams

/**
 * Acts on each emitted language code according to the permission state fixed at construction.
 */
private class MicrophonePermissionCollector(
    private val viewModel: ChatbotViewModelImpl,
    private val permissionState: PermissionState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when {
            permissionState == PermissionState.GRANTED -> {
                viewModel.onMicrophonePermissionGranted()
                // Recording starts only after the granted callback has run, using the emitted
                // code.
                viewModel.speechAdapter().record(RecordParams(languageCode = value, null))
            }

            // Any state other than GRANTED or DENIED does nothing.
            permissionState == PermissionState.DENIED -> viewModel.dialogs().show(ChatbotAction.ShowMicrophonePermissionDialog)
        }
    }
}
