/*
 * Drives a single-choice exercise screen with an optional video. The loaded exercise, the picked
 * answer id and the evaluation state combine into the answer list, while player calls are
 * delegated to the injected controller. Requesting an evaluation pauses playback, builds a
 * submission from the selection, lesson and exercise, and writes Loading and then each repository
 * result into _evaluation.
 */
package elviren

import androidx.lifecycle.viewModelScope
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.ElviRenExercise
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import evaluation.EvaluationResult
import repository.ExerciseRepository
import exercise.ExerciseWithSingleChoiceSolution
import attempt.AnswerRecord
import answer.Answer
import videoplayer.YouTubePlayerController

class ElviRenViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
    private val youTubePlayerViewModel: YouTubePlayerController
) : BaseExerciseViewModel<ElviRenExercise, EvaluationResult>(crashlytics, userRepository, exerciseRepository, coroutineContext), ElviRenViewModel, YouTubePlayerController by youTubePlayerViewModel {

    private val _selectedAnswerId = MutableStateFlow<Long?>(null)
    val selectedAnswerId: StateFlow<Long?> = _selectedAnswerId.asStateFlow()

    /**
     * Emits an empty list until an exercise is non-null. After that it is recomputed on every
     * change of exercise, selection or evaluation, and each answer's status comes from its id, the
     * chosen id and the evaluation data.
     */
    override val answers = combine(
        exercise.filterNotNull(), selectedAnswerId, evaluation
    ) { currentExercise, selectedId, evaluation ->
        val eval = evaluation?.data
        currentExercise.potentialAnswers.map { a ->
            AnswerItem(
                answer = Answer(a.text, a.id, false),
                status = ChoiceStatusMapper.map(a.id, selectedId, eval, ChoiceStatus.PLACED)
            )
        }
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Stays null until the first selection. It reads exercise.value at that moment, so it can
     * still be null if no exercise has loaded, and it does not update when only the exercise
     * changes.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = selectedAnswerId.filterNotNull().map {
        exercise.value?.id
    }.stateIn(viewModelScope, sharingStarted, null)

    override fun onExerciseLoaded(exercise: ElviRenExercise) {
        super.onExerciseLoaded(exercise)
        // An exercise without a video leaves the player as it was.
        exercise.video?.let { setVideo(it) }
    }

    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        pauseIfPlaying()
        // Cancelling the previous job keeps a single collector writing to _evaluation, so repeated
        // requests don't interleave results.
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // Waits until all three sources are non-null. Any later change rebuilds the
            // submission, and flatMapLatest drops the running evaluate flow in favour of the
            // newest.
            combine(
                selectedAnswerId.filterNotNull(), lessonId.filterNotNull(), exercise.filterNotNull()
            ) { selectedAnswerId, lessonId, exercise ->
                ExerciseWithSingleChoiceSolution(
                    lessonId, exercise.id, exercise.sessionId, listOf(AnswerRecord(-1L, selectedAnswerId))
                )
            }.flatMapLatest {
                exerciseRepository.evaluate(it)
            }.map<EvaluationResult, ViewState<EvaluationResult>> {
                ViewState.Success(it)
            }.onStart {
                // Loading comes first, and because it is non-null it already blocks selectAnswer.
                emit(ViewState.Loading())
            }
                .withErrorHandling()
                .collect { _evaluation.value = it }
        }
    }

    // The answer can only be changed while no evaluation has been started
    override fun selectAnswer(id: Long) {
        if(_evaluation.value == null) {
            _selectedAnswerId.value = id
        }
    }

}
