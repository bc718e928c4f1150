/*
 * Turns speech recognizer errors and microphone permission results into chatbot actions. The first
 * collector treats every value as a recognizer error and sends a choice on the view model's
 * actions channel for four specific error codes, ignoring all other codes. The second collector
 * receives a language code and acts on the permission state fixed at construction. When permission
 * is granted, it starts recording in that language. When permission is denied, it asks for the
 * permission dialog.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import com.application.xeropan.R
import kotlinx.coroutines.flow.FlowCollector
import language.getMessageRes
import permission.PermissionState
import speech.adapter.RecognizerState
import speech.adapter.RecordParams

class MicrophonePermissionCollector(
    private val viewModel: ChatbotViewModelImpl
) : FlowCollector<RecognizerState> {
    override suspend fun emit(value: RecognizerState) {
        // The cast throws ClassCastException for any state that is not an Error, so the source
        // must deliver only errors.
        when ((value as RecognizerState.Error).errorCode) {
            3,
            9 -> {
                viewModel.actions.send(
                    ChatbotAction.ShowMissingGoogleMicrophonePermissionChoice(
                        viewModel.getChatbotFlow().value?.targetLanguage?.parentLanguageRes?.code?.getMessageRes()
                            ?: R.string.missing_google_microphone_permission_message
                    )
                )
            }

            21 -> {
                viewModel.actions.send(ChatbotAction.ShowMissingSrServiceChoice)
            }

            22 -> {
                viewModel.actions.send(ChatbotAction.ShowMissingGoogleAppChoice)
            }
        }
    }
}

internal class MicrophonePermissionStateCollector(
    private val viewModel: ChatbotViewModelImpl,
    private val permissionState: PermissionState,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Permission states other than GRANTED and DENIED fall through and do nothing.
        when {
            permissionState == PermissionState.GRANTED -> {
                viewModel.onMicrophonePermissionGranted()
                // The received value becomes the language code of the record parameters, which are
                // set on the adapter before start is called.
                viewModel.speechAdapter().apply { setRecordParams(RecordParams(languageCode = value, null)) }.start()
            }

            permissionState == PermissionState.DENIED -> viewModel.actions.send(ChatbotAction.ShowMicrophonePermissionDialog)
        }
    }
}
