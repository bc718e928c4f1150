/*
 * Runs one lesson session, from its arguments to its summary. loadLesson stores the arguments, and
 * a collector started in init hands them to LessonArgumentsCollector. Once lessonState holds a
 * lesson, the timer starts and the first screen event goes out. Items advance through itemIndex:
 * showResult records a verdict, onNextItem clears it and moves on, and past the last item
 * showSummary computes the score. Screens are driven by LessonEvent values sent on actions. The
 * derived flows (current item, timer progress, visibility, check button, answer lock) all start
 * eagerly in viewModelScope, so their value is already current before anyone collects.
 */
package app.lesson3

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerVisibility
import app.lesson.LessonRepository
import app.playback.factories.AudioPlayer
import audio.PlaybackState
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import app.worker.tags.TimerProgress
import action.ActionChannel
import action.ActionChannelFactory
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lessonitem.LessonItem
import lessonprogress.LessonProgress
import usersettings.SettingKey
import usersettings.UserSettingsRepository

/**
 * The lesson's state machine: loads the lesson the activity was opened with, shows its intro
 * once per kind of lesson, walks its items one by one (check, feedback with its sound, continue)
 * and sends the finished session to the result summary. The learning timer is the delegated
 * [ScreenStateHolder]. The load, the intro, the feedback sound and the timer's pause are the
 * continuations and emitters of this package.
 */
class LessonSharedViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val lessonRepository: LessonRepository,
    private val audioPlayer: AudioPlayer,
    val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    val correctSoundUri: String,
    val incorrectSoundUri: String,
    val lessonTimer: ScreenStateHolder,
    val analytics: Analytics,
) : LessonSharedViewModel(crashlytics, userRepository), ScreenStateHolder by lessonTimer {

    /**
     * What the lesson tells [ResultEmitter]: the lesson is shown, or its intro was.
     */
    enum class LessonEventKind { LESSON_SHOWN, LESSON_INTRO_FINISHED }

    override val actions: ActionChannel<LessonEvent> = ActionChannelFactory.create(this)

    /**
     * Stays null until loadLesson runs. lessonType, timerVisibility and the argument collector all
     * filter the null out.
     */
    val lessonArgumentsState = MutableStateFlow<LessonArguments?>(null)

    override val lessonState = MutableStateFlow<Lesson?>(null)

    /**
     * Shared eagerly, so lessonType.value can be read at any time without a collector.
     */
    override val lessonType: StateFlow<LessonType?> = LessonTypeFlow(lessonArgumentsState.filterNotNull())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The place of the item shown among the lesson's items.
     */
    private val itemIndex = MutableStateFlow(0)

    /**
     * Null while no lesson is loaded, and also once itemIndex runs past the list, e.g. index 3 of
     * a three-item lesson. getOrNull keeps that case from throwing.
     */
    override val lessonItemFlow: StateFlow<LessonItem?> = combine(lessonState, itemIndex) { lesson, index ->
        lesson?.items?.getOrNull(index)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Reports the item index and item count. Before any lesson it reads (0, 1), which has a
     * nonzero total.
     */
    override val progressedTimer: StateFlow<TimerProgress> = combine(lessonState.filterNotNull(), itemIndex) { lesson, index ->
        TimerProgress(index, lesson.items.size)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TimerProgress(0, 1))

    /**
     * The timer shows only for the lessons it counts in, for a user without Pro.
     */
    override val timerVisibility: StateFlow<TimerVisibility> = VisibilityFlow(
        lessonArgumentsState.filterNotNull().map { TimerEligibilityFunction()(userRepository.getCurrentUser(), it.lessonType) }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, TimerVisibility.UNINITIALIZED)
    /**
     * These three are getters rather than stored flows, so every read returns whatever lessonTimer
     * holds at that moment.
     */
    override val hudUiState get() = lessonTimer.headerState
    override val timerUiState get() = lessonTimer.footerState
    override val learnTabsUiState get() = lessonTimer.toolbarState

    /**
     * True when the timer counts in this lesson: the lesson then loads with the timer's time.
     */
    val assignmentLoaded: Flow<Boolean> = timerVisibility.filter { it != TimerVisibility.UNINITIALIZED }.map { it == TimerVisibility.SHOW }

    /**
     * Empty means the shown item has no verdict yet. showResult sets it and onNextItem resets it
     * to Empty.
     */
    private val _resultFlow = MutableStateFlow<ViewState<EvaluationResult?>>(ViewState.Empty())
    override val resultFlow: StateFlow<ViewState<EvaluationResult?>> = _resultFlow.asStateFlow()

    /**
     * A buffer of one lets onRetry's tryEmit succeed without suspending while a subscriber is
     * busy. A second id sent before that subscriber takes the first is dropped. With no subscriber
     * at all, the id is lost.
     */
    private val _exerciseIds = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    override val exerciseIds: SharedFlow<Long> = _exerciseIds.asSharedFlow()

    /**
     * Holds the exercise id from onRetry until the next non-Empty result. While it is set,
     * answersLocked is true.
     */
    private val checkedExerciseId = MutableStateFlow<Long?>(null)
    override val remainingTime: StateFlow<Long?> = checkedExerciseId.asStateFlow()

    private val currentId = MutableStateFlow<Long?>(null)
    /**
     * Becomes true when setCurrentId gets a non-null id and stays true until onNextItem clears the
     * id.
     */
    private val ready = currentId.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Set by [CheckButtonUpdater] for the lesson shown: an exercise waits for its check.
     */
    private val checkButtonShown = MutableStateFlow(false)

    /**
     * Locks answers while a check is pending or the item already has a Success verdict. For
     * example, it turns true after onRetry, and turns false again after a non-Empty result that is
     * not a Success.
     */
    private val answersLocked = combine(checkedExerciseId, _resultFlow) { checked, result ->
        checked != null || result is ViewState.Success
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val loadingState = MutableStateFlow(false)

    /**
     * True once the intro sheet of the lesson was shown, until [ResultEmitter] takes it.
     */
    private val introFinished = MutableStateFlow(false)

    /**
     * The exercises answered correctly in this session.
     */
    private val correctExerciseIds = mutableSetOf<Long>()

    /**
     * Set once the session went to the result summary; leaving then asks nothing.
     */
    private var isFinished = false

    init {
        // Each lesson the activity opens is loaded by GetLessonContinuation.
        viewModelScope.launch {
            val collector = LessonArgumentsCollector(this@LessonSharedViewModelImpl)
            // StateFlow skips a value equal to the current one, so calling loadLesson again with
            // equal arguments never reaches the collector.
            lessonArgumentsFlow().filterNotNull().collect { collector.emit(it) }
        }
        // A loaded lesson shows its items (a chatbot lesson its conversation), and its intro the
        // first time.
        viewModelScope.launch {
            // Runs again for each distinct lesson set on lessonState. The timer is started before
            // the first screen event is sent.
            lessonState.filterNotNull().collect { lesson ->
                lessonTimer.start()
                LessonEmitter(this@LessonSharedViewModelImpl).emit(lesson.chatbot?.let(LessonEvent::ShowChatbot) ?: LessonEvent.ShowLessonItem(lesson))
                // LESSON_SHOWN is emitted after the screen event, so ResultEmitter hears of the
                // lesson only once its first screen has been requested.
                ResultEmitter(this@LessonSharedViewModelImpl).emit(LessonEventKind.LESSON_SHOWN)
            }
        }
        // The check button shows while the item shown waits for its check.
        viewModelScope.launch {
            // Recomputed whenever either input changes, with no de-duplication. For example, a
            // shown item with an Empty result gives true, showResult(Success) gives false, and
            // onNextItem gives true again. With no lesson loaded, nothing is updated.
            combine(lessonItemFlow, _resultFlow) { item, result -> item != null && result !is ViewState.Success }.collect { shown ->
                lessonState.value?.let { CheckButtonUpdater(this@LessonSharedViewModelImpl).update(it.id, shown) }
            }
        }
    }

    fun lessonArgumentsFlow(): StateFlow<LessonArguments?> = lessonArgumentsState

    fun lessonShownFlow(): StateFlow<Lesson?> = lessonState

    fun getLessonIdFlow(): Flow<Long?> = lessonState.map { it?.id }

    suspend fun getLessonContinuation() = GetLessonContinuation(this)

    fun handleLessonEvent(event: LessonEvent) = actions.send(event)

    /**
     * Returns the writable flow itself, so callers can change the check button state directly.
     */
    fun checkButtonVisibility(): MutableStateFlow<Boolean> = checkButtonShown

    fun getSettings(): AppSettingsRepository = appSettingsRepository

    fun getSettingFlow(): UserSettingsRepository = userSettingsRepository

    fun getAudioPlayer(): AudioPlayer = audioPlayer

    fun introFinishedFlow(): StateFlow<Boolean> = introFinished

    /**
     * Resets the flag that onSkip sets, so the next intro can be reported again.
     */
    fun clearLessonIntro() {
        introFinished.value = false
    }

    suspend fun markIntroFinished(key: SettingKey) = UpdateLessonIntroFinishedContinuation(this, key)

    /**
     * Plays [audio] after [current] ends, while the lesson [lessonId] is still the one shown.
     */
    suspend fun playAudioIfNeeded(current: Audio?, audio: Audio, lessonId: Long?) {
        // Drops the audio when no id is given or the caller's lesson is no longer the one shown,
        // e.g. a sound requested for lesson 5 after lesson 6 has loaded.
        if (lessonId == null || lessonId != lessonState.value?.id) return
        playAudioAfterCurrent(current, audio, null)
    }

    /**
     * Waits until the player no longer plays [audio] (or for [currentTime] milliseconds of it),
     * then plays [nextAudio].
     */
    suspend fun playAudioAfterCurrent(audio: Audio?, nextAudio: Audio?, currentTime: Long?) {
        // first returns at once if the condition already holds. Otherwise it suspends until
        // another audio plays, playback leaves PLAYING, or the position reaches currentTime; e.g.
        // a currentTime of 3000 ends the wait at position 3000.
        if (audio != null) audioPlayer.state.first { it.audio != audio || it.playbackState != PlaybackState.PLAYING || (currentTime != null && it.position >= currentTime) }
        // With a null audio the wait is skipped and nextAudio plays right away. With a null
        // nextAudio the call only waits.
        nextAudio?.let { audioPlayer.play(it) }
    }

    override fun observeReady(): StateFlow<Boolean> = ready

    override fun observeNetwork(): StateFlow<Boolean> = answersLocked

    override fun observeLoading(): StateFlow<Boolean> = loadingState

    override fun observeLessonFinished(): StateFlow<Boolean> = checkButtonShown

    /**
     * Everything downstream (type, visibility, the lesson load) reacts to this one assignment.
     */
    override fun loadLesson(lesson: LessonArguments) {
        lessonArgumentsState.value = lesson
    }

    /**
     * The intro sheet was shown: the intro of this kind of lesson is marked as shown.
     */
    override fun onSkip() {
        // The flag is set before the ResultEmitter coroutine is launched, so that coroutine
        // already sees it as true.
        introFinished.value = true
        viewModelScope.launch { ResultEmitter(this@LessonSharedViewModelImpl).emit(LessonEventKind.LESSON_INTRO_FINISHED) }
    }

    /**
     * Suspends until a lesson is loaded, so a call made during loading waits rather than failing.
     */
    override suspend fun fetchExercise(exerciseId: Long): Exercise =
        lessonRepository.getExercise(lessonState.filterNotNull().first(), exerciseId)

    override fun setCurrentId(id: Long?) {
        currentId.value = id
    }

    override fun onRetry() {
        // Does nothing when no item is shown or the item has no exercise id. Otherwise the id
        // marks a pending check, which locks answers, and is offered on exerciseIds.
        val exerciseId = lessonItemFlow.value?.exerciseId ?: return
        checkedExerciseId.value = exerciseId
        _exerciseIds.tryEmit(exerciseId)
    }

    /**
     * A result ends the check; a successful one plays its feedback sound and counts for the score.
     */
    override fun showResult(resultState: ViewState<EvaluationResult?>) {
        // The result is stored even when it is Empty. Empty then returns before the pending check
        // is cleared.
        _resultFlow.value = resultState
        if (resultState is ViewState.Empty) return
        checkedExerciseId.value = null
        // Any non-Empty state carrying data continues, correct or not, and reaches AudioEmitter
        // rewrapped as a Success. A state without data only ends the check.
        val result = resultState.data ?: return
        // This is a set, so an exercise answered correctly twice counts once.
        if (result.isCorrect) correctExerciseIds += result.exerciseId
        viewModelScope.launch { AudioEmitter(this@LessonSharedViewModelImpl).emit(ViewState.Success(result)) }
    }

    override fun onNextItem() {
        val lesson = lessonState.value ?: return
        // Clearing the verdict and the current id first lets the check button and the ready flag
        // start over for the next item.
        _resultFlow.value = ViewState.Empty()
        currentId.value = null
        // E.g. with 5 items, index 3 moves to 4, while index 4 leads to the summary.
        if (itemIndex.value + 1 < lesson.items.size) {
            itemIndex.value += 1
        } else {
            showSummary()
        }
    }

    /**
     * Ends the session: the result summary evaluates it with the share of exercises answered
     * correctly.
     */
    override fun showSummary() {
        val lesson = lessonState.value ?: return
        // Set before navigating, so from now on a back press closes the lesson at once.
        isFinished = true
        // Integer division over all items, flash cards included: 7 correct out of 9 items gives
        // 700 / 9 = 77. An empty lesson scores 100 instead of dividing by zero.
        val score = if (lesson.items.isEmpty()) 100 else correctExerciseIds.size * 100 / lesson.items.size
        viewModelScope.launch { NavigateToResultSummaryContinuation(this@LessonSharedViewModelImpl, score, emptySet()) }
    }

    /**
     * Before the lesson is loaded and after it is finished the lesson closes at once; in between
     * the user is asked first, with the timer paused when it shows.
     */
    override fun onBackPressed(position: Int?, now: Long) {
        if (lessonState.value == null || isFinished) {
            actions.send(LessonEvent.Finish)
        } else {
            // A user who sees the timer gets the timer variant of the confirmation. Everyone else
            // gets the plain one.
            showChoice(
                if (timerVisibility.value == TimerVisibility.SHOW) ChoiceType.LeaveLessonConfirmationForTimer
                else ChoiceType.LeaveLessonConfirmation
            )
        }
    }

    override fun showChoice(type: ChoiceType) {
        actions.send(LessonEvent.ShowChoice(type))
    }

    override fun onChoiceSelected(choice: Choice) {
        // STAY_IN_LESSON restarts the timer. Any other choice is ignored here.
        when (choice) {
            Choice.LEAVE_LESSON -> actions.send(LessonEvent.Finish)
            Choice.STAY_IN_LESSON -> lessonTimer.start()
            else -> Unit
        }
    }

    override fun onDrariRiaItemClicked() {
        val lesson = lessonState.value ?: return
        // Sends the lesson's chatbot along, or null for a lesson without one.
        actions.send(LessonEvent.ShowDrariRia(lesson.id, lesson.chatbot))
    }

    override fun showExpression(expression: Expression) {
        actions.send(LessonEvent.ShowExpression(expression))
    }

    override fun showTranscript() {
        actions.send(LessonEvent.ShowTranscript)
    }

    /**
     * The timer was tapped: the shop offers more learning time.
     */
    override fun refresh() {
        actions.send(LessonEvent.OpenShop)
    }

    /**
     * Suspends for as long as contentState keeps flowing, so the caller's coroutine stays busy.
     * Each error goes to the lesson's load error handler.
     */
    override suspend fun subscribeToScreenState() {
        // A failed sync is the lesson's load error: one dialog, whose retry loads the lesson again.
        lessonTimer.contentState.processErrors(GetLessonContinuation.GetLessonErrorHandler(this)::invoke).collect()
    }

    /**
     * The learning time used so far is synced when the lesson goes to the background.
     */
    override fun onStop() {
        // Runs in viewModelScope, so it can outlive the screen's stop but not the view model.
        viewModelScope.launch { PauseTimerContinuation(this@LessonSharedViewModelImpl) }
    }

    // The chatbot screen: the lesson timer stops while a screen covers it, and the conversation's
    // end evaluates the session.
    override fun onChatbotScreenCreated() = lessonTimer.start()
    override fun resumeLesson() = lessonTimer.start()
    override fun pauseLesson() = onStop()
    // A conversation has no items to count off: its progress is evaluated at its end (updateAnswers).
    override fun onAnswerSubmitted(lessonProgress: LessonProgress) = Unit
    /**
     * The conversation's progression is passed on as the score as is, unlike showSummary's
     * item-based percentage. Setting isFinished makes later back presses close at once.
     */
    override fun updateAnswers(progression: Int, reachedGoals: Set<String>) {
        isFinished = true
        viewModelScope.launch { NavigateToResultSummaryContinuation(this@LessonSharedViewModelImpl, progression, reachedGoals) }
    }
    override fun navigateBackToLearningWithoutLesson() = actions.send(LessonEvent.Finish)
}
