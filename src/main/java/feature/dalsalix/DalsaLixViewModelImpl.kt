/*
 * Runs a gap-filling exercise screen by turning each loaded exercise into a DalsaLixModel and
 * exposing that model's solving text, active gap and chosen answers as state flows. The answer
 * list for the active gap is rebuilt from the exercise's options and the current selections. The
 * exercise id is published only once every gap is answered. Evaluation sends the current solution
 * to the repository whenever it changes and writes per-gap correctness back into the model, while
 * video and audio calls go to the injected player controllers.
 */
package feature.dalsalix

import androidx.lifecycle.viewModelScope
import answer.Answer
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import com.belriria.student.model.learning.exercise.YouTubeDalsaLixExercise
import evaluation.ExerciseEvaluation
import dalsalix.ExerciseWithGapsSolution
import dalsalix.DalsaLixModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ExerciseRepository
import elviren.AnswerItem
import elviren.ChoiceStatus
import app.core.model.ExerciseType
import app.core.model.ViewState
import learning.exercise.common.BaseExerciseViewModel
import videoplayer.YouTubePlayerController

/**
 * Player calls such as setVideo are forwarded through interface delegation to the injected YouTube
 * and audio controllers, so this class holds no player state of its own.
 */
class DalsaLixViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val dalsaLixModelFactory: DalsaLixModelFactory,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
    private val youTubePlayerViewModel: YouTubePlayerController,
    audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository
) : BaseExerciseViewModel<BaseDalsaLixExercise, ExerciseEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
), ExerciseViewModel, YouTubePlayerController by youTubePlayerViewModel, AudioPlayerViewModel by audioPlayerViewModel {

    /**
     * Eager sharing builds the model as soon as an exercise arrives, and the latest is replayed, so
     * model.first() elsewhere does not wait for a subscriber. A new exercise replaces the model, and flatMapLatest then
     * follows only the newest one.
     */
    private val model: SharedFlow<DalsaLixModel> =
        exercise.filterNotNull().map { dalsaLixModelFactory.create(viewModelScope, it.sourceText, true) }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Lazy sharing starts at the first subscriber and then keeps collecting, so the UI sees an
     * empty string until an exercise arrives.
     */
    override val instructionText: StateFlow<String> = exercise.filterNotNull().map { it.instructions }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")

    override val solvingFieldText: StateFlow<CharSequence?> =
        model.flatMapLatest { it.getSolvingFieldText() }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Stays null until a model emits, which leaves answerItems empty because no gap is looked up
     * yet.
     */
    private val activeGapIndex: StateFlow<Long?> =
        model.flatMapLatest { it.getActiveGapIndex() }.stateIn(viewModelScope, sharingStarted, null)

    private val selectedAnswerByGapIndex: StateFlow<Map<Long, Answer>> =
        model.flatMapLatest { it.getSelectedAnswerByGapIndex() }.stateIn(viewModelScope, sharingStarted, mapOf())

    override val answerItems: StateFlow<List<AnswerItem>> =
        combine(exercise.filterNotNull(), selectedAnswerByGapIndex, activeGapIndex) { exercise, selectedAnswers, index ->
            // In shared exercises an option counts as used once it fills any gap
            val isShared = exercise.type == ExerciseType.FILL_THE_GAP_SHARED_READING ||
                    exercise.type == ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR

            // With no active gap, or no options listed for it, no answer items are shown.
            val options = exercise.gapOptions[index] ?: return@combine emptyList()

            val selected = selectedAnswers[index]

            options.map {
                // For example, if "a" fills gap 1 in a shared exercise, "a" also shows as used
                // while gap 2 is active; otherwise only the active gap's own selection is marked.
                val isSelected = if (isShared) it in selectedAnswers.values else it == selected
                // A PLACEHOLDER item is ignored by dalsaLixWithOption, which acts only on DEFAULT,
                // so an option already in use cannot be picked again.
                AnswerItem(status = if (isSelected) ChoiceStatus.PLACEHOLDER else ChoiceStatus.DEFAULT, answer = it, id = it.id)
            }
        }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * The id is emitted only when every gap has an answer, e.g. 3 of 3 gaps; 2 of 3 gives null.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = exercise.filterNotNull().combine(selectedAnswerByGapIndex) { exercise, selectedAnswers ->
        if (selectedAnswers.count() != exercise.gapOptions.count()) return@combine null
        exercise.id
    }.stateIn(viewModelScope, sharingStarted, null)


    override fun onExerciseLoaded(exercise: BaseDalsaLixExercise) {
        // The base handling runs first, and the video is then set on top of it; a YouTube exercise
        // without a video leaves the player unchanged.
        super.onExerciseLoaded(exercise)

        if (exercise is YouTubeDalsaLixExercise) {
            exercise.video?.let { setVideo(it) }
        }
    }

    override suspend fun getAudio(): Audio? {
        // Suspends until the first non-null exercise arrives, then reads its audio, which may
        // itself be null.
        return exercise.filterNotNull().first().audio
    }

    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        // Cancelling the earlier job keeps a single collector writing _evaluation, so repeated
        // requests restart the evaluation rather than stacking it.
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            pauseIfPlaying()

            // Nothing is sent until both the lesson id and the exercise are non-null;
            // distinctUntilChanged skips resending an identical solution, and any later change of
            // answers produces a new request.
            val evaluationRequests = combine(lessonId.filterNotNull(), exercise.filterNotNull(), selectedAnswerByGapIndex) { lessonId, exercise, answers ->
                ExerciseWithGapsSolution(lessonId, exercise.id, exercise.sessionId, answers)
            }.distinctUntilChanged()

            // flatMapLatest drops a pending evaluation when newer answers arrive, and the initial
            // Empty clears any earlier result shown in the UI.
            val evaluation = evaluationRequests
                .flatMapLatest { exerciseRepository.evaluate(it) }
                .map<_, ViewState<ExerciseEvaluation>> { ViewState.Success(it) }
                .onStart { emit(ViewState.Empty()) }
                .withErrorHandling()

            evaluation.collect {
                _evaluation.value = it

                if (it is ViewState.Success) {
                    // Maps each attempt choice id to its correctness, where the last entry wins
                    // for a repeated id, and applies the result to the latest replayed model.
                    model.first().setResultByGapIndex(it.data.attemptChoices.associate { it.id to it.isCorrect })
                }
            }
        }
    }

    override fun dalsaLixWithOption(item: AnswerItem) {
        // Launched because model.first() suspends until a model exists.
        viewModelScope.launch {
            if (item.status == ChoiceStatus.DEFAULT) {
                model.first().onAnswerSelected(item.answer)
            }
        }
    }
}
