/*
 * Runs a pronunciation exercise: it plays the expression's reference audio, records the learner
 * through a speech recognizer and sends the recognized text to the repository for evaluation. The
 * recognizer state and the player's playback state are merged into one IDLE, RECORDING or
 * AUDIO_PLAYBACK state. Touch and click events on the button are paired with that state to decide
 * whether to play, stop, reset or forward a gesture. Recognizer output is stored in srResult,
 * which marks the exercise as filled and later supplies the evaluation text. A single pending
 * Pronunciation analytics event is amended along the way and sent after a recognizer error or an
 * evaluation, and every collector is launched in init inside viewModelScope.
 */
package app.pronunciation

import androidx.lifecycle.viewModelScope
import action.createActionChannel
import analytics.Analytics
import analytics.AnalyticsEvent
import app.analytics.PendingEventKey
import evaluation.EvaluationResult
import audio.PlaybackState
import app.core.model.PronunciationEvaluation
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.evaluation.EvaluationRequest
import repository.ExerciseRepository
import app.flashcard.FlashCardModel
import app.flow.pairwise
import app.language.missingMicrophonePermissionMessage
import app.permission.PermissionRequester
import permission.PermissionState
import app.permission.isDenied
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayer
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.application.xeropan.R
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.PronunciationExercise
import feature.expression.viewmodel.ExpressionViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import speech.adapter.RecognitionController
import speech.adapter.RecognizerState
import kotlin.coroutines.CoroutineContext

/**
 * Expression members and player members are delegated to the injected view models, while
 * audioPlayerViewModel is also called directly to play, clear and enable playback.
 */
class PronunciationViewModelImpl(crashlytics: Crashlytics,
                                 userRepository: UserRepository,
                                 exerciseRepository: ExerciseRepository,
                                 coroutineContext: CoroutineContext,
                                 internal val audioPlayerViewModel: AudioPlayerViewModel,
                                 expressionViewModel: ExpressionViewModel,
                                 appSettingsRepository: AppSettingsRepository,
                                 internal val speechRecognizerAdapter: RecognitionController,
                                 private val permissionRequester: PermissionRequester,
                                 internal val slowAudioPlaybackStrategy: AudioPlaybackController,
                                 internal val analytics: Analytics) :
    BaseExerciseViewModel<PronunciationExercise, EvaluationResult>(crashlytics,
                                                                    userRepository,
                                                                    exerciseRepository,
                                                                    coroutineContext),
    PronunciationViewModel,
    ExpressionViewModel by expressionViewModel,
    AudioPlayerViewModel by audioPlayerViewModel {


    override val actions = createActionChannel<PronunciationAction>()

    /**
     * Holds false for the life of the view model, because no mutable reference to it is kept.
     */
    override val showSeekbarForPlayer = MutableStateFlow(false).asStateFlow()

    private val _shouldShowBlockerView = MutableStateFlow(false)
    override val shouldShowBlockerView = _shouldShowBlockerView.asStateFlow()
    
    private val _isNavigatedToSettings = MutableStateFlow(false)
    private val isNavigatedToSettings = _isNavigatedToSettings.asStateFlow()

    /**
     * Like the seekbar flag, this can never leave false.
     */
    override val showCheckButton = MutableStateFlow(false).asStateFlow()

    val speechRecognizerState = speechRecognizerAdapter.results.stateIn(viewModelScope,
                                                                                 sharingStarted,
                                                                                 RecognizerState.Idle)

    /**
     * With no replay and one buffer slot, tryEmit fails when the collector has not yet taken the
     * previous event, so that event is lost rather than queued.
     */
    private val event = MutableSharedFlow<ButtonEvent>(replay = 0,
                                                       extraBufferCapacity = 1)

    private val recordButtonTouchEvent = MutableSharedFlow<TimedTouchEvent>(replay = 0,
                                                                            extraBufferCapacity = 1)


    /**
     * Stays null until the first non-null expression arrives, then wraps each expression in a
     * flash card with all three flags set to true.
     */
    private val flashCardModel: StateFlow<FlashCardModel?> = expressionViewModel.expression.filterNotNull().map {
        FlashCardModel(it, true, true, true)
    }.stateIn(viewModelScope, sharingStarted, null)

    override val showExercise: StateFlow<FlashCardModel?>
        get() = flashCardModel

    fun startRecognition() {
        // The recording runs in viewModelScope, so it is cancelled together with the view model.
        viewModelScope.launch { RecordExerciseCoroutine(this@PronunciationViewModelImpl).record() }
    }

    override fun observeRecognizerState() = speechRecognizerState

    /**
     * When the exercise was shown; the pronunciation event of each recording starts from it.
     */
    internal val startTime = MutableStateFlow<Long?>(null)

    /**
     * Recording wins over playback: a RecognitionStarted recognizer state together with PLAYING
     * audio yields RECORDING, not AUDIO_PLAYBACK.
     */
    private val state = combine(speechRecognizerState,
                                audioPlayerViewModel.playerState.map { it.playbackState }.distinctUntilChanged()) { r, p ->
            when {
                r is RecognizerState.RecognitionStarted -> PronunciationState.RECORDING
                p == PlaybackState.PLAYING -> PronunciationState.AUDIO_PLAYBACK
                else -> PronunciationState.IDLE
            }
        }.stateIn(viewModelScope, sharingStarted, PronunciationState.IDLE)

    private val srResult = MutableStateFlow<List<String>?>(null)

    /**
     * An id is emitted only while srResult is non-null. The empty list set after an error also
     * counts as filled, and RecognitionStarted resets the value to null. ExerciseFilled is sent
     * for every non-null value combine produces, so a new result for the same exercise sends it
     * again.
     */
    override val exerciseIdIfFilled = combine(exercise.filterNotNull(), srResult) { exercise, result ->
        if (result == null) null
        else exercise.id
    }.onEach {
        if (it != null) {
            actions.send(PronunciationAction.ExerciseFilled)
        }
    }.stateIn(viewModelScope, sharingStarted, null)

    init {
        // The playback strategy is attached before the collectors start, so it is in place before
        // any audio is played.
        slowAudioPlaybackStrategy.attach(viewModelScope, audioPlayerViewModel)

        viewModelScope.launch {
            // Every new exercise restarts the timer and restores its own recognizer mode, which
            // undoes an engine switch made after a wrong answer.
            exercise.filterNotNull().collect {
                expressionViewModel.setExpression(it.expression)
                startTime.value = System.currentTimeMillis()
                speechRecognizerAdapter.setMode(it.expression.srMode)
            }
        }

        viewModelScope.launch {
            speechRecognizerState.collect {
                // This runs for every recognizer state, before the branch below.
                updateSpeechRecognizerState(it)
                when (it) {
                    is RecognizerState.Success -> srResult.value = it.results
                    is RecognizerState.Error -> {
                        when (it.errorCode) {
                            // Codes 3 and 9 flag the pending event as permission-missing and show
                            // a message. The message is localized by the exercise's parent
                            // language code when one exists, and otherwise falls back to the
                            // generic string.
                            3, 9 -> {
                                analytics.updatePendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null)) {
                                    copy(isPermissionMissing = true)
                                }
                                val messageRes = exercise.value?.targetLanguage?.parentLanguageRes?.code
                                    ?.let { code -> missingMicrophonePermissionMessage(code) }
                                    ?: R.string.missing_google_microphone_permission_message
                                actions.send(PronunciationAction.ShowMissingPermission(messageRes))
                            }
                            21 -> actions.send(PronunciationAction.ShowRecognizerError)
                            22 -> {
                                analytics.updatePendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null)) {
                                    copy(isRecognizerUnavailable = true)
                                }
                                actions.send(PronunciationAction.ShowRecognizerUnavailable)
                            }
                        }
                        // This runs for every error code, listed or not, so the exercise still
                        // counts as filled. Flags set above are written first, so they go out in
                        // the same event as the error code.
                        srResult.value = emptyList()
                        analytics.updatePendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null)) {
                            copy(errorCode = it.errorCode)
                        }
                        analytics.sendPendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null))
                    }
                    is RecognizerState.RecognitionStarted -> srResult.value = null
                    else -> Unit
                }
            }
        }

        viewModelScope.launch {
            // flatMapLatest restarts the inner collection whenever the state changes, so each
            // button event is paired with the state that is current when the event is emitted.
            state.flatMapLatest { s -> event.map { s to it } }
                .collect { (s, e) ->
                    when (e) {
                        is ButtonEvent.Value -> updateStateEffects(s, e.value)
                        // The click is handled in its own coroutine because getAudio suspends
                        // until an exercise exists, and awaiting it here would stall the event
                        // collector.
                        ButtonEvent.Click -> viewModelScope.launch {
                            when (s) {
                                PronunciationState.IDLE -> getAudio()?.let { audio -> audioPlayerViewModel.playAudio(audio, true) }
                                PronunciationState.AUDIO_PLAYBACK -> audioPlayerViewModel.clearAudioItem()
                                PronunciationState.RECORDING -> Unit
                            }
                        }
                    }
                }
        }

        viewModelScope.launch {
            // Touch-down events are dropped while the microphone permission is denied.
            recordButtonTouchEvent.filterNot {
                it is TimedTouchEvent.ActionDown && permissionRequester.checkPermission().isDenied()
            }.pairwise()
                // skips the empty pair the pairing starts from
                .drop(1)
                .collect {
                    // tryEmit drops the classified gesture if the event buffer is still full.
                    event.tryEmit(ButtonEvent.Value(it.classifyTouch()))
                }
        }
    }

    private fun updateSpeechRecognizerState(recognizerState: RecognizerState) {
        // The playback button stays disabled for as long as recognition is running.
        audioPlayerViewModel.setPlaybackButtonEnabled(recognizerState !is RecognizerState.RecognitionStarted)
    }

    /**
     * Outside recording, any gesture resets the UI, and playback is stopped first. During
     * recording the gesture is passed to the recognizer instead.
     */
    private fun updateStateEffects(s: PronunciationState, gesture: TouchGesture) {
        when (s) {
            PronunciationState.IDLE -> actions.send(PronunciationAction.Reset)
            PronunciationState.AUDIO_PLAYBACK -> {
                audioPlayerViewModel.clearAudioItem()
                actions.send(PronunciationAction.Reset)
            }
            PronunciationState.RECORDING -> speechRecognizerAdapter.setCallback(gesture)
        }
    }

    /**
     * The short audio is preferred and the full audio is the fallback. The call suspends until a
     * non-null exercise is available.
     */
    override suspend fun getAudio(): Audio? =
        exercise.filterNotNull().first().expression.shortAudio
            ?: exercise.filterNotNull().first().expression.audio

    override fun onEvaluationRequested() {
        viewModelScope.launch {
            // The text is captured once at launch. For example, ["hello", "world"] becomes "hello
            // world", and a null result becomes an empty string.
            val evaluation = srResult.value?.joinToString(" ") ?: ""
            // take(1) limits each call to a single request, even if lessonId or exercise emit
            // again later.
            combine(lessonId.filterNotNull(), exercise.filterNotNull()) { id, exercise ->
                EvaluationRequest(id, exercise.id, exercise.sessionId, evaluation)
            }.take(1)
                .flatMapLatest { exerciseRepository.evaluate(it) }
                .map<PronunciationEvaluation, ViewState<PronunciationEvaluation>> { ViewState.Success(it) }
                .onStart { emit(ViewState.Loading()) }
                .processErrors { onError { _evaluation.value = null; true } }
                .onEach { viewState ->
                    val result = viewState.data
                    // Only a loaded, incorrect result changes the engine; Loading and error states
                    // carry no data.
                    if (result != null && !result.isCorrect) {
                        // a wrong answer switches to the OpenAI engine unless the Android engine is forced
                        if (expression.filterNotNull().first().srMode != SrMode.USE_ANDROID_ENGINE) {
                            speechRecognizerAdapter.setMode(SrMode.USE_OPEN_AI_ENGINE)
                        }
                    }
                    // Skips the Loading state emitted by onStart, so analytics is sent once per
                    // request. An error state with no data is recorded as INCORRECT, because only
                    // a true isCorrect gives CORRECT.
                    if (viewState !is ViewState.Loading) {
                        analytics.updatePendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null)) {
                            copy(userAnswer = evaluation,
                                 result = if (viewState.data?.isCorrect == true) {
                                     AnalyticsEvent.Pronunciation.Result.CORRECT
                                 } else {
                                     AnalyticsEvent.Pronunciation.Result.INCORRECT
                                 })
                        }
                        analytics.sendPendingEvent(PendingEventKey(AnalyticsEvent.Pronunciation::class, null))
                    }
                }
                .collect { _evaluation.value = it }
        }
    }

    /**
     * Clearing both values makes exerciseIdIfFilled null again and removes the shown evaluation.
     */
    override fun onPlaybackStopped() {
        srResult.value = null
        _evaluation.value = null
    }

    /**
     * Only DENIED shows the blocker; every other state hides it. Only GRANTED also starts a
     * recording.
     */
    override fun showError(permissionState: PermissionState) {
        _shouldShowBlockerView.value = permissionState == PermissionState.DENIED

        if(permissionState == PermissionState.GRANTED) {
            viewModelScope.launch {
                startRecognition()
            }
        }
    }

    override fun onRetry() {
        // The permission is rechecked only after the user was sent to settings. The flag is set in
        // stopRecording and nothing shown here resets it.
        if (isNavigatedToSettings.value) {
            _shouldShowBlockerView.value = permissionRequester.checkPermission().isDenied()
        }
    }

    override fun onTouchEvent(touchEvent: TimedTouchEvent) {
        // While the recognizer is Loading, both down and up events are ignored, so neither half of
        // a pair reaches the pairing stage.
        if (speechRecognizerState.value != RecognizerState.Loading) {
            recordButtonTouchEvent.tryEmit(touchEvent)
        }
    }

    override fun stopRecording() {
        // Besides navigating, this marks the settings visit that onRetry checks before rechecking
        // the permission.
        actions.send(PronunciationAction.NavigateToSettings)
        _isNavigatedToSettings.value = true
    }

    override fun onRecordingStopped() {
        // Cancelling the recognizer produces a new recognizer state, which flows back through the
        // collector in init.
        speechRecognizerAdapter.cancel()
    }

    fun onContinueClicked() {
        // The click is matched with the current state in the collector in init, where it plays the
        // audio when idle or stops the audio during playback.
        event.tryEmit(ButtonEvent.Click)
    }

    override fun setAudioPlayer(audioPlayer: AudioPlayer) {
        audioPlayerViewModel.setAudioPlayer(audioPlayer)
    }
}
