package app.textinput

import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import speech.SpeechLanguage
import speech.adapter.RecognitionController
import elviren.AnswerItem

/**
 * Contract for speech or typed input: recording state, language choice, suggestions and send
 * enablement.
 */
interface SpeechInputViewModel {
    /**
     * considerEligibility is passed through alongside the language on every call.
     */
    fun setTargetLanguage(targetLanguage: TargetLanguage, considerEligibility: Boolean)

    fun onStartRecording()

    fun onStopRecording()

    fun onLanguageSelected(language: SpeechLanguage)

    fun onSuggestionSelected(suggestion: SpeechInputUiState)

    fun onSubmitClicked()

    fun onSendClicked()
    /**
     * Exposed as mutable so the view can write typed text straight into it.
     */
    val inputText: MutableStateFlow<String>
    val suggestions: StateFlow<List<AnswerItem>>
    val uiState: StateFlow<SpeechInputUiState>
    val isRecording: StateFlow<Boolean>
    val recorder: RecognitionController
    val currentLanguage: StateFlow<SpeechLanguage>
    val buttonState: StateFlow<ButtonState>
    val sendEnabled : StateFlow<Boolean>
}
