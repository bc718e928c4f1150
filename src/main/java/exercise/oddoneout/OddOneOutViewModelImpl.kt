/*
 * Keeps the single answer the user picked in an odd-one-out exercise, shows each potential answer
 * with a status, and sends the pick to the exercise repository for evaluation. The selection lives
 * in a private mutable flow and is exposed read-only. The answer list and the filled exercise id
 * are derived from it with combine and shared through stateIn. Evaluation needs a prior selection,
 * and a successful evaluation freezes further selection.
 */
package exercise.oddoneout

import androidx.lifecycle.viewModelScope
import answer.Answer
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.OddOneOutExercise
import attempt.AnswerRecord
import evaluation.EvaluationResult
import exercise.ExerciseWithSingleChoiceSolution
import repository.ExerciseRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import oddoneout.OddOneOutViewModel
import elviren.AnswerItem
import elviren.ChoiceStatus
import elviren.ChoiceStatusMapper

class OddOneOutViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext
) : BaseExerciseViewModel<OddOneOutExercise, EvaluationResult>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext
),
    OddOneOutViewModel {

    /**
     * Null means nothing is selected yet, and onAnswerSelected is the only writer.
     */
    private val selectedAnswerIdSource: MutableStateFlow<Long?> = MutableStateFlow(null)
    val selectedAnswerId: StateFlow<Long?> = selectedAnswerIdSource.asStateFlow()

    /**
     * Starts as an empty list, emits only after the exercise is non-null and every source has a
     * value, and recomputes whenever the exercise, the selection or the evaluation changes.
     */
    override val answers: StateFlow<List<AnswerItem>> =
        combine(
            exercise.filterNotNull(),
            selectedAnswerId,
            evaluation
        ) { exercise, selectedAnswerId, viewState ->
            val evaluationResult = viewState?.data
            // Builds one item per potential answer in exercise order, and ChoiceStatusMapper picks
            // each status, falling back to DEFAULT_WHITE.
            exercise.potentialAnswers.map { answer ->
                val status = ChoiceStatusMapper.map(
                    answerId = answer.id,
                    selectedAnswerId = selectedAnswerId,
                    evaluation = evaluationResult,
                    defaultStatus = ChoiceStatus.DEFAULT_WHITE
                )

                AnswerItem(status, Answer(answer.text, answer.id, false))

            }
        }.stateIn(viewModelScope, sharingStarted, emptyList())

    // Emits the exercise id once an answer has been selected.
    override val exerciseIdIfFilled: StateFlow<Long?> =
        combine(
            exercise.filterNotNull(),
            selectedAnswerId.filterNotNull()
        ) { exercise, _ ->
            exercise.id
        }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Kept so that a repeated request cancels the running evaluation before a new one starts.
     */
    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch {
            // first throws if no answer matches the selected id, such as when it is still null, so
            // an answer must be selected first, and lessonId and exercise must be non-null for the
            // !! below.
            val selectedAnswer = exercise.filterNotNull().map { exercise ->
                exercise.potentialAnswers.first { it.id == selectedAnswerId.value }
            }
            // A new exercise emission cancels the in-flight evaluation and starts one for the
            // newly matched answer.
            val result = selectedAnswer.flatMapLatest { answer ->
                exerciseRepository.evaluate(
                    solution = ExerciseWithSingleChoiceSolution(
                        lessonId = lessonId.value!!,
                        exerciseId = exercise.value!!.id,
                        sessionId = exercise.value!!.sessionId,
                        solution = listOf(AnswerRecord(exercisePotentialAnswerId = - 1L, answer.id))
                    )
                )
            }
            // Observers first see Empty and then each result wrapped in Success.
            result
                .map<_, ViewState<EvaluationResult>> { result -> ViewState.Success(result) }
                .onStart { emit(ViewState.Empty()) }
                .withErrorHandling()
                .collect {
                    _evaluation.value = it
                }
        }
    }

    override fun onAnswerSelected(answerId: Long) {
        // If evaluation currently holds Success, this coroutine suspends until a non-Success value
        // arrives and then applies the id once. Otherwise it applies it at once.
        viewModelScope.launch {
            // The selection only changes while the exercise is not evaluated successfully.
            evaluation
                .filterNot { it is ViewState.Success }
                .take(1)
                .collectLatest {
                    selectedAnswerIdSource.value = answerId
                }
        }
    }
}
