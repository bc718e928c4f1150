package app.lesson3

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerVisibility
import app.lesson.LessonRepository
import app.playback.factories.AudioPlayer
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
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
 * [ScreenStateHolder].
 */
class LessonSharedViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val lessonRepository: LessonRepository,
    private val audioPlayer: AudioPlayer,
    private val userSettingsRepository: UserSettingsRepository,
    appSettingsRepository: AppSettingsRepository,
    private val correctSoundUri: String,
    private val incorrectSoundUri: String,
    private val lessonTimer: ScreenStateHolder,
    analytics: Analytics,
) : LessonSharedViewModel(crashlytics, userRepository), ScreenStateHolder by lessonTimer {

    override val actions: ActionChannel<LessonEvent> = ActionChannelFactory.create(this)

    val lessonArgumentsState = MutableStateFlow<LessonArguments?>(null)

    override val lessonState = MutableStateFlow<Lesson?>(null)

    override val lessonType: StateFlow<LessonType?> = LessonTypeFlow(lessonArgumentsState.filterNotNull())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The place of the item shown among the lesson's items.
     */
    private val itemIndex = MutableStateFlow(0)

    override val lessonItemFlow: StateFlow<LessonItem?> = combine(lessonState, itemIndex) { lesson, index ->
        lesson?.items?.getOrNull(index)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override val progressedTimer: StateFlow<TimerProgress> = combine(lessonState.filterNotNull(), itemIndex) { lesson, index ->
        TimerProgress(index, lesson.items.size)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TimerProgress(0, 1))

    /**
     * The timer shows only for the lessons it counts in, for a user without Pro.
     */
    override val timerVisibility: StateFlow<TimerVisibility> = VisibilityFlow(
        lessonArgumentsState.filterNotNull().map { TimerEligibilityFunction()(userRepository.getCurrentUser(), it.lessonType) }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, TimerVisibility.UNINITIALIZED)
    override val hudUiState get() = lessonTimer.headerState
    override val timerUiState get() = lessonTimer.footerState
    override val learnTabsUiState get() = lessonTimer.toolbarState

    private val _resultFlow = MutableStateFlow<ViewState<EvaluationResult?>>(ViewState.Empty())
    override val resultFlow: StateFlow<ViewState<EvaluationResult?>> = _resultFlow.asStateFlow()

    private val _exerciseIds = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    override val exerciseIds: SharedFlow<Long> = _exerciseIds.asSharedFlow()

    private val checkedExerciseId = MutableStateFlow<Long?>(null)
    override val remainingTime: StateFlow<Long?> = checkedExerciseId.asStateFlow()

    private val currentId = MutableStateFlow<Long?>(null)
    private val ready = currentId.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val checkButtonShown = combine(lessonItemFlow, _resultFlow) { item, result ->
        item != null && result !is ViewState.Success
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val answersLocked = combine(checkedExerciseId, _resultFlow) { checked, result ->
        checked != null || result is ViewState.Success
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val loadingState = MutableStateFlow(false)

    /**
     * The exercises answered correctly in this session.
     */
    private val correctExerciseIds = mutableSetOf<Long>()

    /**
     * Set once the session went to the result summary; leaving then asks nothing.
     */
    private var isFinished = false

    override fun observeReady(): StateFlow<Boolean> = ready

    override fun observeNetwork(): StateFlow<Boolean> = answersLocked

    override fun observeLoading(): StateFlow<Boolean> = loadingState

    override fun observeLessonFinished(): StateFlow<Boolean> = checkButtonShown

    override fun loadLesson(lesson: LessonArguments) {
        lessonArgumentsState.value = lesson
        viewModelScope.launch { getLesson(lesson) }
    }

    private suspend fun getLesson(lessonArguments: LessonArguments) {
        val user = userRepository.getCurrentUser()
        lessonRepository.getLesson(
            lessonArguments.lessonId,
            lessonArguments.lessonType,
            user.targetLanguage,
            contentType = lessonArguments.expressionListType,
            lessonArguments.lessonsUpdatedAt,
            isAssigned = lessonArguments.assignmentId != null
        ).processErrors {
            // A retry starts the whole load again.
            retry("getLesson") { viewModelScope.launch { getLesson(lessonArguments) } }
        }.collect { lesson ->
            lessonState.value = lesson
            lessonTimer.start()
            actions.send(lesson.chatbot?.let(LessonEvent::ShowChatbot) ?: LessonEvent.ShowLessonItem(lesson))
            val introKey = introSettingKeyOf(lesson.type) ?: return@collect
            if (!userSettingsRepository.getSetting(introKey, false).first()) {
                actions.send(LessonEvent.ShowLessonIntro(lesson))
            }
        }
    }

    /**
     * Marks the intro of this kind of lesson as shown, so it is not shown again.
     */
    override fun onSkip() {
        val key = lessonState.value?.type?.let(::introSettingKeyOf) ?: return
        viewModelScope.launch {
            userSettingsRepository.saveSettings(mapOf(key to true)).processErrors {
                retry("updateLessonIntroShown") { onSkip() }
            }.collect()
        }
    }

    override suspend fun fetchExercise(exerciseId: Long): Exercise =
        lessonRepository.getExercise(lessonState.filterNotNull().first(), exerciseId)

    override fun setCurrentId(id: Long?) {
        currentId.value = id
    }

    override fun onRetry() {
        val exerciseId = lessonItemFlow.value?.exerciseId ?: return
        checkedExerciseId.value = exerciseId
        _exerciseIds.tryEmit(exerciseId)
    }

    /**
     * A result ends the check; a successful one plays the correct or incorrect sound and counts
     * for the score.
     */
    override fun showResult(resultState: ViewState<EvaluationResult?>) {
        _resultFlow.value = resultState
        if (resultState is ViewState.Empty) return
        checkedExerciseId.value = null
        val result = resultState.data ?: return
        if (result.isCorrect) correctExerciseIds += result.exerciseId
        audioPlayer.play(Audio(if (result.isCorrect) correctSoundUri else incorrectSoundUri))
    }

    override fun onNextItem() {
        val lesson = lessonState.value ?: return
        _resultFlow.value = ViewState.Empty()
        currentId.value = null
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
        isFinished = true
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
        when (choice) {
            Choice.LEAVE_LESSON -> actions.send(LessonEvent.Finish)
            Choice.STAY_IN_LESSON -> lessonTimer.start()
            else -> Unit
        }
    }

    override fun onDrariRiaItemClicked() {
        val lesson = lessonState.value ?: return
        actions.send(LessonEvent.ShowDrariRia(lesson.id, null))
    }

    override fun showExpression(expression: Expression) {
        actions.send(LessonEvent.ShowExpression(expression))
    }

    /**
     * The timer was tapped: the shop offers more learning time.
     */
    override fun refresh() {
        actions.send(LessonEvent.OpenShop)
    }

    override suspend fun subscribeToScreenState() {
        lessonTimer.contentState.processErrors { }.collect()
    }

    /**
     * The learning time used so far is synced when the lesson goes to the background.
     */
    override fun onStop() {
        viewModelScope.launch {
            lessonTimer.pause().processErrors { }.collect()
        }
    }

    // The chatbot screen: the lesson timer stops while a screen covers it, and the conversation's
    // end evaluates the session.
    override fun onChatbotScreenCreated() = lessonTimer.start()
    override fun resumeLesson() = lessonTimer.start()
    override fun pauseLesson() = onStop()
    // A conversation has no items to count off: its progress is evaluated at its end (updateAnswers).
    override fun onAnswerSubmitted(lessonProgress: LessonProgress) = Unit
    override fun updateAnswers(progression: Int, reachedGoals: Set<String>) {
        isFinished = true
        viewModelScope.launch { NavigateToResultSummaryContinuation(this@LessonSharedViewModelImpl, progression, reachedGoals) }
    }
    override fun navigateBackToLearningWithoutLesson() = actions.send(LessonEvent.Finish)

    /**
     * The setting that remembers the intro of this kind of lesson was shown; null for the kinds
     * that have no intro.
     */
    private fun introSettingKeyOf(type: LessonType): SettingKey? = when (type) {
        LessonType.CHAT_BOT -> SettingKey.CHATBOT_LESSON_INTRO_SHOWN
        LessonType.PRONUNCIATION -> SettingKey.PRONUNCATION_LESSON_INTRO_SHOWN
        LessonType.EXPRESSION_LEARNER -> SettingKey.EXPRESSION_LEARNER_INTRO_SHOWN
        LessonType.GRAMMAR -> SettingKey.GRAMMAR_LESSON_INTRO_SHOWN
        LessonType.CHECKPOINT -> SettingKey.CHECKPOINT_LESSON_INTRO_SHOWN
        LessonType.WEEKLY -> SettingKey.WEEKLY_LESSON_INTRO_SHOWN
        LessonType.BONUS_LESSON -> SettingKey.BONUS_LESSON_INTRO_SHOWN
        LessonType.PLACEMENT_TEST -> SettingKey.PLACEMENT_TEST_INTRO_SHOWN
        else -> null
    }
}
