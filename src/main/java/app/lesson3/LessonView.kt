package app.lesson3

import app.core.model.ViewState
import app.learning.timer.HudUiState
import app.learning.timer.LearnTabsUiState
import app.learning.timer.ScreenStateHolder
import app.learning.timer.TimerUiState
import app.learning.timer.TimerVisibility
import app.worker.tags.TimerProgress
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import evaluation.EvaluationResult
import action.ActionSource
import lessonitem.LessonItem
import lessonprogress.LessonProgress

/**
 * Contract for the lesson screen's view model: state streams, actions and lesson content calls,
 * with events coming through the action source.
 */
interface LessonView : ViewModelContract,
    ScreenStateHolder,
    ActionSource<LessonEvent> {

    /**
     * True while the exercise shown has a full solution, so it can be checked.
     */
    fun observeReady(): StateFlow<Boolean>
    /**
     * The loaded lesson; null until it arrives.
     */
    val lessonState: StateFlow<Lesson?>
    /**
     * The type the lesson was opened with; null until loadLesson.
     */
    val lessonType: StateFlow<LessonType?>

    // toolbar: the lesson's progress bar and the included timer view
    val progressedTimer: StateFlow<TimerProgress>
    val timerVisibility: StateFlow<TimerVisibility>
    val timerUiState: StateFlow<TimerUiState>
    val hudUiState: StateFlow<HudUiState>
    val learnTabsUiState: StateFlow<LearnTabsUiState>
    val resultFlow: StateFlow<ViewState<EvaluationResult?>>
    /**
     * The ids of the exercises the user asked to check. Exercise ids are a shared flow, not state,
     * so each id is delivered as an event and none is kept as current.
     */
    val exerciseIds: SharedFlow<Long>
    /**
     * The exercise whose evaluation is on its way, or null; the check button spins while it is
     * set.
     */
    val remainingTime: StateFlow<Long?>
    /**
     * The item of the lesson shown now; null until the lesson is loaded.
     */
    val lessonItemFlow: StateFlow<LessonItem?>

    /**
     * True while the exercise shown takes no more answers: its check is on its way or its result
     * is shown.
     */
    fun observeNetwork(): StateFlow<Boolean>

    fun observeLoading(): StateFlow<Boolean>

    fun showExpression(expression: Expression)

    /**
     * Opens the transcript of the lesson's content.
     */
    fun showTranscript()

    /**
     * True while an exercise is shown and waits for its check: the check button shows.
     */
    fun observeLessonFinished(): StateFlow<Boolean>

    fun onStop()

    /**
     * Keeps the lesson's screen state up to date for as long as the calling coroutine runs; the
     * activity calls it once its binding is set up.
     */
    suspend fun subscribeToScreenState()

    /**
     * The user asked to leave the lesson (system back or the toolbar's up arrow): [position] is
     * the lesson's place in the learn list and [now] the time of the request, in epoch
     * milliseconds.
     */
    fun onBackPressed(position: Int?, now: Long)
    fun refresh()

    // lesson content
    fun showSummary()
    /**
     * Suspends until the exercise is fetched; callers need a coroutine.
     */
    suspend fun fetchExercise(exerciseId: Long): Exercise
    /**
     * The evaluation of the exercise shown, as its screen gets it.
     */
    fun showResult(resultState: ViewState<EvaluationResult?>)
    /**
     * The id of the exercise shown once its solution is full; null while it is not.
     */
    fun setCurrentId(id: Long?)
    fun showChoice(type: ChoiceType)
    fun onChoiceSelected(choice: Choice)
    fun loadLesson(lesson: LessonArguments)
    /**
     * The check button: the exercise shown is evaluated.
     */
    fun onRetry()
    /**
     * The lesson intro was shown.
     */
    fun onSkip()
    /**
     * Continues from the evaluated exercise to the next item, or to the result summary after the
     * last one.
     */
    fun onNextItem()
    /**
     * The toolbar's lesson menu item: opens the lesson menu.
     */
    fun onDrariRiaItemClicked()

    // the chatbot screen
    fun onChatbotScreenCreated()
    fun resumeLesson()
    fun pauseLesson()
    /**
     * The conversation's progress after an answer.
     */
    fun onAnswerSubmitted(lessonProgress: LessonProgress)
    /**
     * The conversation ended: the result summary evaluates it with its progression (a percentage)
     * and the goals it reached.
     */
    fun updateAnswers(progression: Int, reachedGoals: Set<String>)
    /**
     * A link of the chatbot's help leads back to the learn tab: the lesson closes.
     */
    fun navigateBackToLearningWithoutLesson()
}
