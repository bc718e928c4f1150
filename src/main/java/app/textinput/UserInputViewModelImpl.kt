/*
 * Holds the state of an exercise's answer field: the typed or recognized text, keyboard
 * visibility, the row of special characters and the action button's mode. The language-dependent
 * flows only emit after setTargetLanguage has been called, and only the first pair it sets is ever
 * used. Recognizer results are held as a state flow, and each Success replaces the field text with
 * its words. The button mode is derived from the speech setting, the recognizer state, the text
 * and the interaction state, while the click handlers only write to the backing mutable flows.
 */
package app.textinput

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.textinput.ExerciseButtonState.SEND
import app.textinput.ExerciseButtonState.SEND_DISABLED
import app.textinput.ExerciseButtonState.SR_IDLE
import app.textinput.ExerciseButtonState.SR_STARTED
import app.textinput.ExerciseButtonState.SUBMIT
import app.textinput.ExerciseButtonState.SUBMIT_DISABLED
import app.textinput.ExerciseInteractionState.ENABLED
import app.textinput.ExerciseInteractionState.TYPING_ONLY
import app.user.repository.UserRepository
import answer.Answer
import com.belriria.student.model.core.TargetLanguage
import errorhandling.BaseViewModel
import keyboard.KeyboardState
import keyboard.KeyboardState.CLOSED
import keyboard.KeyboardState.OPEN
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import language.chars.CharacterProvider
import speech.adapter.RecognitionController
import speech.adapter.RecognizerState
import elviren.AnswerItem
import elviren.ChoiceStatus

internal class UserInputViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val specialCharactersProvider: CharacterProvider,
    private val speechRecognizerAdapter: RecognitionController
) : BaseViewModel(crashlytics = crashlytics, userRepository = userRepository),
    SpeechInputViewModel {

    /**
     * Holds the target language paired with whether speech recognition is enabled, and stays null
     * until setTargetLanguage runs.
     */
    private val arguments = MutableStateFlow<Pair<TargetLanguage, Boolean>?>(null)
    /**
     * take(1) fixes the first non-null pair, so later calls to setTargetLanguage change neither
     * the language nor the speech setting.
     */
    private val firstArguments = arguments.filterNotNull().take(1)

    private val _specialCharactersInUpperCase by lazy { MutableStateFlow(false) }
    override val specialCharactersAreUpperCase = _specialCharactersInUpperCase.asStateFlow()

    private val targetLanguage = firstArguments.map {
        it.first
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )
    /**
     * Characters are looked up by the parent language's code. The list stays empty until a
     * language arrives, which keeps shouldShowSpecialCharacters false.
     */
    override val specialCharacters =
        combine(targetLanguage.filterNotNull().map { it.parentLanguageRes.code }, specialCharactersAreUpperCase) { tl, su ->
            mapToSpecialCharacters(tl, su)
        }.stateIn(viewModelScope, sharingStarted, listOf())
    override val userInputText = MutableStateFlow<String?>(null)

    private val isSrEnabled = firstArguments.map {
        it.second
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    private val speechRecognizerState =
        speechRecognizerAdapter.results.stateIn(
            viewModelScope,
            sharingStarted,
            RecognizerState.Idle
        )

    private val _keyboardState = MutableStateFlow(CLOSED)

    override val keyboardState = _keyboardState.asStateFlow()

    private val _interactionState = MutableStateFlow(ENABLED)

    override val interactionState = _interactionState.asStateFlow()

    /**
     * The row shows only when the keyboard is not CLOSED and the list is non-empty. For example,
     * an OPEN keyboard with an empty list gives false.
     */
    override val shouldShowSpecialCharacters = combine(keyboardState, specialCharacters) { kb, su ->
        kb != CLOSED && su.isNotEmpty()
    }.stateIn(viewModelScope, sharingStarted, false)

    override val buttonState = combine(
        isSrEnabled,
        speechRecognizerState,
        userInputText,
        interactionState,
    ) { isSrEnabled: Boolean, speechRecognizerState: RecognizerState, inputText: String?, interactionState: ExerciseInteractionState ->
        val isTextInput = !inputText.isNullOrBlank()
        // Branch order decides the result, and a blank string such as "  " counts as no text. With
        // speech enabled and recognition started, an empty field gives SR_STARTED, but "hola"
        // gives SEND because the text branch is checked first.
        when {
            interactionState == TYPING_ONLY && isTextInput -> SEND_DISABLED
            interactionState == TYPING_ONLY && !isTextInput -> SR_IDLE
            !isSrEnabled && !isTextInput -> SUBMIT_DISABLED
            !isSrEnabled && isTextInput -> SUBMIT
            isSrEnabled && isTextInput -> SEND
            // The TYPING_ONLY rows are checked before this one, so they take precedence over the
            // speech setting.
            isSrEnabled && speechRecognizerState is RecognizerState.RecognitionStarted -> SR_STARTED
            else -> SR_IDLE
        }
    }.stateIn(viewModelScope, sharingStarted, SUBMIT_DISABLED)

    init {
        viewModelScope.launch {
            // Only Success states reach the field. Results ["buenos", "días"] become "buenos
            // días", overwriting whatever had been typed.
            speechRecognizerState.filterIsInstance<RecognizerState.Success>().collect { state ->
                state.run {
                    userInputText.value = results.joinToString(prefix = "", postfix = "", separator = " ")

                }
            }
        }
    }

    override fun getRecorder(): RecognitionController = speechRecognizerAdapter

    /**
     * Each character's index in the provider's list is used both as the answer id and as the item
     * id.
     */
    private fun mapToSpecialCharacters(lang: String, upper: Boolean): List<AnswerItem> {
        return specialCharactersProvider.charactersFor(lang).mapIndexed { k, v ->
            AnswerItem(
                status = ChoiceStatus.DEFAULT,
                answer = Answer(
                    text = if (upper) {
                        // Upper case maps the single Char, while lower case goes through
                        // String.lowercase.
                        v.uppercaseChar().toString()
                    } else {
                        v.toString().lowercase()
                    },
                    id = k.toLong(),
                    putIn = false
                ),
                id = k.toLong()
            )

        }
    }

    /**
     * Submitting goes through onStartRecording, which here only clears the text.
     */
    override fun onSubmitClicked() {
        onStartRecording()
    }

    override fun onShiftClicked() {
        _specialCharactersInUpperCase.update { !it }
    }

    /**
     * The screen has taken the text by now; sending empties the field for the next answer.
     */
    override fun onSendClicked() {
        userInputText.value = ""
    }

    /**
     * A tap on the field brings up the keyboard, so the special characters show at once rather
     * than after the keyboard manager reports it.
     */
    override fun onEditTextClicked() {
        _keyboardState.value = OPEN
    }

    /**
     * Behaves the same as a tap on the edit field, opening the keyboard state at once.
     */
    override fun onInputFrameClicked() {
        _keyboardState.value = OPEN
    }

    override fun onKeyboardStateChanged(keyboardState: KeyboardState) {
        _keyboardState.value = keyboardState
    }

    /**
     * Clearing the text removes the text branches from buttonState, so with speech enabled the
     * button falls back to SR_IDLE or SR_STARTED.
     */
    override fun onStartRecording() {
        userInputText.value = ""
    }

    override fun onStopRecording() {
    }

    override fun setTargetLanguage(targetLanguage: TargetLanguage, isSrEnabled: Boolean) {
        arguments.value = targetLanguage to isSrEnabled
    }

    /**
     * Setting TYPING_ONLY limits the button to SEND_DISABLED or SR_IDLE, whatever the speech
     * setting.
     */
    override fun onSuggestionSelected(state: ExerciseInteractionState) {
        _interactionState.value = state
    }
}
