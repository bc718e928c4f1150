/*
 * Drives the blanks screen: each loaded exercise becomes a DalsaLixModel whose text and typed
 * answers feed the screen, and the send and evaluate actions write into that model. Sending places
 * the trimmed input into the model's active gap; evaluating posts all typed answers, publishes the
 * result state and, on success, marks each gap right or wrong in the model.
 */
package exercise.blanks

import androidx.lifecycle.viewModelScope
import answer.Answer
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.textinput.SpeechInputViewModel
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import dalsalix.DalsaLixModel
import dalsalix.ExerciseWithGapsSolution
import evaluation.ExerciseEvaluation
import feature.dalsalix.DalsaLixModelFactory
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import repository.ExerciseRepository
import kotlin.coroutines.CoroutineContext

/**
 * The blanks exercise over the fill-the-gap model, with the typed input of the screen's input view
 * model: typing only, the target language's special characters offered.
 */
class BlanksViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val dalsaLixModelFactory: DalsaLixModelFactory,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository,
    private val userInputViewModel: SpeechInputViewModel,
) : BaseExerciseViewModel<BaseDalsaLixExercise, ExerciseEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
), BlanksViewModel, AudioPlayerViewModel by audioPlayerViewModel, SpeechInputViewModel by userInputViewModel {

    /**
     * Shared eagerly with a replay of one, so model.first() in the actions below returns the
     * latest model at once; a new exercise builds a new model in viewModelScope.
     */
    private val model: SharedFlow<DalsaLixModel> =
        exercise.filterNotNull().map { dalsaLixModelFactory.create(viewModelScope, it.sourceText, true) }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * flatMapLatest drops the old model's text as soon as a new model arrives.
     */
    override val solvingFieldText: StateFlow<CharSequence?> =
        model.flatMapLatest { it.getSolvingFieldText() }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Started eagerly so that value, read when evaluating, holds the typed answers even while the
     * screen is not collecting.
     */
    private val typedAnswerByGapIndex: StateFlow<Map<Long, Answer>> =
        model.flatMapLatest { it.getSelectedAnswerByGapIndex() }.stateIn(viewModelScope, SharingStarted.Eagerly, mapOf())

    /**
     * The id once every gap has a word, e.g. 2 of 2 gaps; 1 of 2 gives null.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = combine(exercise.filterNotNull(), typedAnswerByGapIndex) { exercise, answers ->
        exercise.id.takeIf { answers.size == exercise.gapOptions.size }
    }.stateIn(viewModelScope, sharingStarted, null)

    override fun onExerciseLoaded(exercise: BaseDalsaLixExercise) {
        super.onExerciseLoaded(exercise)
        // Runs after the base handling; speech recognition is switched off for the target
        // language.
        setTargetLanguage(exercise.targetLanguage, isSrEnabled = false)
    }

    override suspend fun getAudio(): Audio? = exercise.filterNotNull().first().audio

    /**
     * The typed word goes into the active gap, which moves on to the next open one; the input is
     * emptied for it.
     */
    override fun onSendClicked() {
        // Read here because the launch that uses it starts later, after the input view model's
        // send handler below has run; a blank word places nothing, but that handler runs either
        // way.
        val word = userInputText.value?.trim().orEmpty()
        if (word.isNotEmpty()) {
            viewModelScope.launch {
                val model = model.first()
                // With no active gap the word is dropped.
                model.getActiveGapIndex().value?.let { model.onAnswerSelected(Answer(word, it, putIn = false)) }
            }
        }
        userInputViewModel.onSendClicked()
    }

    override fun onEvaluationRequested() {
        audioPlayerViewModel.pausePlayback()
        viewModelScope.launch(coroutineContext) {
            val exercise = exercise.filterNotNull().first()
            // The answers are those typed at this moment; words sent after this call are not in
            // the solution.
            val solution = ExerciseWithGapsSolution(lessonId.filterNotNull().first(), exercise.id, exercise.sessionId, typedAnswerByGapIndex.value)
            exerciseRepository.evaluate(solution)
                .map<_, ViewState<ExerciseEvaluation>> { ViewState.Success(it) }
                .onStart { emit(ViewState.Empty()) }
                .withErrorHandling()
                .collect {
                    // Every state is published, starting with Empty before the request answers.
                    _evaluation.value = it
                    if (it is ViewState.Success) {
                        // Gap verdicts come from attemptChoices by id: choices (0, true) and (1,
                        // false) give {0=true, 1=false}, and a repeated id keeps its last verdict.
                        model.first().setResultByGapIndex(it.data.attemptChoices.associate { choice -> choice.id to choice.isCorrect })
                    }
                }
        }
    }
}
