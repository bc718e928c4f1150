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
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import evaluation.EvaluationResult
import action.ActionSource
import lessonprogress.LessonProgress

/**
 * Contract for the lesson screen's view model: state streams, actions and lesson content calls,
 * with events coming through the action source.
 */
interface LessonView : ViewModelContract,
    ScreenStateHolder,
    ActionSource<LessonEvent> {

    fun observeReady(): StateFlow<Boolean>
    /**
     * The loaded lesson; null until it arrives.
     */
    val lessonState: StateFlow<Lesson?>
    val lessonType: StateFlow<LessonType>

    // toolbar: the lesson's progress bar and the included timer view
    val progressedTimer: StateFlow<TimerProgress>
    val timerVisibility: StateFlow<TimerVisibility>
    val timerUiState: StateFlow<TimerUiState>
    val hudUiState: StateFlow<HudUiState>
    val learnTabsUiState: StateFlow<LearnTabsUiState>
    val resultFlow: StateFlow<ViewState<EvaluationResult?>>
    /**
     * Exercise ids are a shared flow, not state, so each id is delivered as an event and none is
     * kept as current.
     */
    val exerciseIds: SharedFlow<Long>
    val timerFlow: StateFlow<Long>
    val elapsedTime: StateFlow<Long>
    /**
     * The only mutable flow here, so callers can push remaining-time values straight in.
     */
    val remainingTime: MutableSharedFlow<Long>

    fun observeNetwork(): StateFlow<Boolean>

    fun observeLoading(): StateFlow<Boolean>
    fun showLoading()
    fun hideLoading()

    fun showExpression(expression: Expression)

    fun observeLessonFinished(): StateFlow<Boolean>
    fun onLessonFinished()

    /**
     * Null is accepted for the lesson id.
     */
    fun setLessonId(lessonId: Long?)
    fun onResume()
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
    fun observeFavourite(): StateFlow<Boolean>
    fun showResult(resultState: ViewState<EvaluationResult?>)
    fun onFavouriteStateChanged(state: FlashCardsPagerViewModelImpl.ExpressionsFavouriteState)
    /**
     * Null is accepted for the current id.
     */
    fun setCurrentId(id: Long?)
    fun showChoice(type: ChoiceType)
    fun onChoiceSelected(choice: Choice)
    fun loadLesson(lesson: LessonArguments)
    /**
     * Completed count and the finished flag come together so progress and the finished state stay
     * consistent.
     */
    fun updateProgress(completed: Long, isFinished: Boolean)
    fun onAnswerSubmitted(answer: LessonProgress)
    fun onRetry()
    fun onComplete()
    fun onSkip()
    fun onNextExercise()
    fun onNextItem()
    fun onPreviousItem()
    /**
     * Replaces the answer set for the item at the given index.
     */
    fun updateAnswers(index: Int, answers: Set<String>)
}
