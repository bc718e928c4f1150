/*
 * Runs a single-choice picture exercise by deriving the flash card, the answer rows, the
 * filled-state exercise id and the title from the base class's exercise flow, and by sending the
 * chosen answer for evaluation. The selection lives in _selectedAnswerId and stops changing once
 * _evaluation holds any state. Evaluation builds a request from lesson id, exercise and selection,
 * passes it through exerciseRepository.evaluate, and writes Loading and then the result or error
 * into _evaluation, which in turn feeds the answer statuses. Playback and expression members are
 * delegated to the injected view models, and init keeps the expression in step with each exercise.
 */
package imagedescriptor

import androidx.lifecycle.viewModelScope
import app.core.model.ExerciseType
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.flashcard.FlashCardModel
import app.playback.factories.AudioPlaybackController
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import feature.expression.viewmodel.ExpressionViewModel
import answer.Answer
import attempt.AnswerRecord
import attempt.ExerciseAttempt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import elviren.AnswerItem
import elviren.ChoiceStatus
import elviren.ChoiceStatusMapper
import exercise.ExerciseWithSingleChoiceSolution
import repository.ExerciseRepository
import kotlin.coroutines.CoroutineContext

class ImageDescriptorViewModelImpl<E: ImageDescriptorExercise>(crashlytics: Crashlytics,
                                                               userRepository: UserRepository,
                                                               exerciseRepository: ExerciseRepository,
                                                               coroutineContext: CoroutineContext,
                                                               private val audioPlayerViewModel: AudioPlayerViewModel,
                                                               expressionViewModel: ExpressionViewModel,
                                                               appSettingsRepository: AppSettingsRepository,
                                                               private val slowAudioPlaybackStrategy: AudioPlaybackController
) :
    BaseExerciseViewModel<E, ExerciseAttempt>(
        crashlytics,
        userRepository,
        exerciseRepository,
        coroutineContext,
    ), ImageDescriptorView<E>, AudioPlayerViewModel by audioPlayerViewModel, ExpressionViewModel by expressionViewModel {

    /**
     * Constant false, so the player's seekbar is never requested by this screen.
     */
    override val showSeekbarForPlayer: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /**
     * Null means no answer chosen yet; only selectAnswer writes it.
     */
    private val _selectedAnswerId = MutableStateFlow<Long?>(null)
    val selectedAnswerId = _selectedAnswerId.asStateFlow()

    /**
     * Holds the running evaluation so a second request while it is active returns early instead of
     * starting a parallel collector.
     */
    private var evaluationJob: Job? = null

    /**
     * Stays null until both an exercise and an expression have been emitted, because combine waits
     * for a value from each filtered source. The play button is hidden for the translate variant,
     * which matches getAudio skipping that type.
     */
    override val flashCardModel: StateFlow<FlashCardModel?> = combine(
        exercise.filterNotNull(),
        expressionViewModel.expression.filterNotNull()
    ) { exercise, expression ->
        FlashCardModel(
            expression = expression,
            showFavouriteButton = mutableListOf(ExerciseType.WHAT_IS_ON_THE_PICTURE, ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE).contains(exercise.type),
            showExpressionTranslation = false,
            showPlayButton = exercise.type != ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE
        )
    }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Null until an answer is chosen, then the current exercise id, which lets observers treat a
     * non-null value as "ready to submit".
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = combine(
        exercise.filterNotNull(),
        selectedAnswerId.filterNotNull()
    ) { exercise, _ ->
        exercise.id
    }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Rebuilt on every change of exercise, selection or evaluation; each potential answer's status
     * comes from ChoiceStatusMapper using the selection and the evaluated attempt, with
     * DEFAULT_WHITE as the fallback. An exercise whose potentialAnswers is null yields an empty
     * list.
     */
    override val answers: StateFlow<List<AnswerItem>> = combine(
        exercise.filterNotNull(),
        selectedAnswerId,
        evaluation
    ) { exercise, selectedAnswerId, evaluation ->
        val attempt = evaluation?.data
        exercise.potentialAnswers?.map { potentialAnswer ->
            val id = potentialAnswer.id
            AnswerItem(
                status = ChoiceStatusMapper.map(
                    answerId = id,
                    selectedAnswerId = selectedAnswerId,
                    evaluation = attempt,
                    defaultStatus = ChoiceStatus.DEFAULT_WHITE
                ),
                answer = Answer(potentialAnswer.text, id, false)
            )
        } ?: emptyList()
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Empty string until the first non-null exercise supplies its instructions.
     */
    override val title: StateFlow<String> = exercise.filterNotNull().map { it.instructions }
        .stateIn(viewModelScope, sharingStarted, "")

    init {
        // The controller is bound to this scope and player before any playback click can call
        // loadAudio.
        slowAudioPlaybackStrategy.attach(viewModelScope, audioPlayerViewModel)

        viewModelScope.launch {
            exercise.filterNotNull().collect { exercise ->
                // Keep the expression view model in sync with the current exercise
                expressionViewModel.setExpression(exercise.expression)
                // Only the translate variant turns on translation replacement; no branch here
                // turns it off again.
                if (exercise.type == ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE) {
                    expressionViewModel.enableTranslationReplacement()
                }
            }
        }

    }

    override fun selectAnswer(answerId: Long) {
        // Any evaluation state, including Loading, locks the choice, so the submitted selection
        // and the shown statuses cannot diverge.
        if (_evaluation.value == null) {
            _selectedAnswerId.value = answerId
        }
    }

    override fun onPlaybackButtonClicked() {
        viewModelScope.launch {
            // A null audio loads nothing; for the translate type getAudio suspends instead, so
            // this coroutine waits.
            getAudio()?.let { audio ->
                slowAudioPlaybackStrategy.loadAudio(audio)
            }
        }
    }

    override fun onEvaluationRequested() {
        if (evaluationJob?.isActive == true) return
        // The constructor's coroutineContext is added on top of viewModelScope for this
        // collection.
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // The request is built only once lesson id, exercise and selection are all non-null.
            // distinctUntilChanged drops identical requests, and flatMapLatest cancels an ongoing
            // evaluate if a new request arrives. Loading is emitted first, and errors go through
            // withErrorHandling before each state reaches _evaluation.
            combine(
                lessonId.filterNotNull(),
                exercise.filterNotNull(),
                selectedAnswerId.filterNotNull()
            ) { lessonId, exercise, selectedAnswerId ->
                ExerciseWithSingleChoiceSolution(
                    lessonId = lessonId,
                    exerciseId = exercise.id,
                    sessionId = exercise.sessionId,
                    solution = listOf(
                        AnswerRecord(
                            exercisePotentialAnswerId = -1L,
                            myAnswerId = selectedAnswerId
                        )
                    )
                )
            }.distinctUntilChanged()
                .flatMapLatest(exerciseRepository::evaluate)
                .map<ExerciseAttempt, ViewState<ExerciseAttempt>> { attempt -> ViewState.Success(attempt) }
                .onStart { emit(ViewState.Loading()) }
                .withErrorHandling()
                .collect { state ->
                    _evaluation.value = state
                }
        }
    }

    /**
     * Suspends until a non-translate exercise is present, then returns that exercise's expression
     * audio. A translate exercise is filtered out, so first() keeps waiting rather than returning
     * null.
     */
    override suspend fun getAudio(): Audio? {
        return exercise.filterNotNull().filter { exercise ->
            exercise.type != ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE
        }.map { exercise ->
            exercise.expression.audio
        }.first()
    }
}
