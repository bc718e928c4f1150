/*
 * Tracks a picture-finding exercise question by question: a tap records a point for the active
 * question, and advancing either moves to the next question or, once every question has a point,
 * starts evaluation. The exercise, lessonId and evaluation flows come from the base class. The
 * derived flows below combine them with the two local state flows. onEvaluationRequested collects
 * the evaluation result into _evaluation, where evaluatedGraphicalOptions picks it up.
 */
package exercise.coordinates

import androidx.lifecycle.viewModelScope
import app.core.model.Coordinate
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.PictureFinderExercise
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import repository.ExerciseRepository

class PictureFinderViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: @JvmSuppressWildcards CoroutineContext,
) : BaseExerciseViewModel<PictureFinderExercise, ExerciseWithCoordinatesEvaluation>(
    crashlytics = crashlytics,
    userRepository = userRepository,
    exerciseRepository = exerciseRepository,
    coroutineContext = coroutineContext,
), PictureFinderContract {

    /**
     * Position in exercise.questions. It starts at 0 and is only raised by jumpToNextExpression.
     */
    private val _activeQuestionIndex = MutableStateFlow(0)
    val activeQuestionIndex: StateFlow<Int> = _activeQuestionIndex.asStateFlow()

    /**
     * Keyed by question id. A second tap on the same question replaces the first, so {7 to A} plus
     * (7 to B) gives {7 to B}.
     */
    private val _selectedPointsByQuestionId = MutableStateFlow<Map<Long, Coordinate>>(emptyMap())
    val selectedPointsByQuestionId = _selectedPointsByQuestionId.asStateFlow()

    /**
     * Created and exposed read-only here, so it stays false.
     */
    override val showCheckButton = MutableStateFlow(false).asStateFlow()

    // The exercise id once every question has a selected point, otherwise null.
    override val exerciseIdIfFilled = combine(
        exercise.filterNotNull(),
        selectedPointsByQuestionId,
    ) { exercise, selectedPoints ->
        if (exercise.questions.size != selectedPoints.size) return@combine null
        // Only the counts are compared: 3 questions with 3 stored points yields the id.
        return@combine exercise.id
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Only Success states pass, so Empty or error states keep the last options shown; the value is
     * null until the first success.
     */
    override val evaluatedGraphicalOptions = evaluation.filterIsInstance<ViewState.Success<ExerciseWithCoordinatesEvaluation>>()
        .map { evaluation -> evaluation.data.evaluatedGraphicalOptions }
        .stateIn(viewModelScope, sharingStarted, null)

    /**
     * Re-emits the active question whenever the exercise or the index changes.
     */
    override val activePotentialAnswer = combine(
        exercise.filterNotNull(),
        activeQuestionIndex,
    ) { exercise, index -> exercise.questions[index] }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        // Cancelling first leaves a single collector writing _evaluation.
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // The combined flow stays live, so a later tap produces a new solution.
            // distinctUntilChanged skips identical solutions, and flatMapLatest drops an
            // evaluation still running for an older one. The first combined value, the lesson id,
            // fills lessonId.
            val evaluationFlow = combine(
                lessonId.filterNotNull(),
                exercise.filterNotNull(),
                selectedPointsByQuestionId.filterNotNull(),
                transform = { exerciseId, exercise, selectedPoints ->
                    ExerciseWithCoordinatesSolution(
                        lessonId = exerciseId,
                        exerciseId = exercise.id,
                        sessionId = exercise.sessionId,
                        solutions = selectedPoints.toMutableMap(),
                    )
                }
            ).distinctUntilChanged().flatMapLatest { solution ->
                exerciseRepository.evaluate(solution = solution)
            }.map<_, ViewState<ExerciseWithCoordinatesEvaluation>> { evaluation -> ViewState.Success(evaluation) }
            // Empty is emitted before any result, so a new request clears the previous state
            // first.
            evaluationFlow.onStart { emit(ViewState.Empty()) }.withErrorHandling().collect { state ->
                _evaluation.value = state
            }
        }
    }

    override fun onTouch(point: Coordinate) {
        viewModelScope.launch {
            // Reads the current exercise and index once, so the point goes to whichever question
            // is active when this coroutine runs.
            val questionId = exercise.filterNotNull().first().questions[activeQuestionIndex.first()].id
            _selectedPointsByQuestionId.update { selectedPoints ->
                selectedPoints + (questionId to point)
            }
        }
    }

    override fun jumpToNextExpression() {
        viewModelScope.launch {
            // With 3 questions and 1 point the index moves on; with 3 points evaluation starts
            // instead.
            val selectedPoints = selectedPointsByQuestionId.first().size
            val totalQuestionCount = exercise.filterNotNull().first().questions.size
            if (selectedPoints != totalQuestionCount){
                _activeQuestionIndex.update { it + 1 }
            } else {
                onEvaluationRequested()
            }
        }
    }
}
