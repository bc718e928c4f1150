package app.textinput

import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import keyboard.KeyboardState
import speech.adapter.RecognitionController
import elviren.AnswerItem

/**
 * Contract for speech or typed input: the typed text, the special characters and their case, the
 * keyboard and interaction state, and what the action button offers.
 */
interface SpeechInputViewModel {
    /**
     * isSrEnabled says whether speech recognition may be used beside typing.
     */
    fun setTargetLanguage(targetLanguage: TargetLanguage, isSrEnabled: Boolean)

    fun onStartRecording()

    fun onStopRecording()

    fun onKeyboardStateChanged(keyboardState: KeyboardState)

    fun onSuggestionSelected(state: ExerciseInteractionState)

    fun onSubmitClicked()

    fun onSendClicked()

    fun onShiftClicked()

    fun onEditTextClicked()

    fun onInputFrameClicked()
    /**
     * Exposed as mutable so the view can write typed text straight into it.
     */
    val userInputText: MutableStateFlow<String?>
    val specialCharacters: StateFlow<List<AnswerItem>>
    val interactionState: StateFlow<ExerciseInteractionState>
    val shouldShowSpecialCharacters: StateFlow<Boolean>
    fun getRecorder(): RecognitionController
    val keyboardState: StateFlow<KeyboardState>
    val buttonState: StateFlow<ExerciseButtonState>
    val specialCharactersAreUpperCase: StateFlow<Boolean>
}
