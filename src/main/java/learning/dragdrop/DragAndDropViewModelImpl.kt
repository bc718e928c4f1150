/*
 * Drives a drag-and-drop exercise screen. Each exercise emission builds a fresh model, and that
 * model's target and source lists feed the placed-items and drag-options state flows, which
 * combine into one answer list and a filled-exercise signal. UI gestures arrive as events and go
 * to the latest model only while the evaluation state is null or loading. Evaluation pauses audio,
 * turns the placed items into an indexed solution, sends it to the repository and, on success,
 * sets the model's item state to correct or incorrect. Audio playback calls are delegated to the
 * injected audio player view model.
 */
package learning.dragdrop

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import app.core.model.ViewState
import answer.Answer
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import evaluation.EvaluationResult
import com.belriria.student.model.learning.exercise.ItemState
import com.belriria.student.model.learning.exercise.DragAndDropItem
import exercise.dragdrop.model.DragAndDropModel
import dalsalix.ExerciseWithGapsSolution
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*
import kotlin.coroutines.CoroutineContext
import elviren.AnswerItem
import elviren.ChoiceStatus
import learning.exercise.common.BaseExerciseViewModel
import repository.ExerciseRepository

class DragAndDropViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    private val dragAndDropModelFactory: DragAndDropModel.Factory,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository
) : BaseExerciseViewModel<DragAndDropExercise, EvaluationResult>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
), DragAndDropViewModel, AudioPlayerViewModel by audioPlayerViewModel {

    /**
     * Tracks the running placeholder move, so that moves arriving while it is still active are
     * dropped rather than queued.
     */
    private var changePlaceholderJob: Job? = null

    /**
     * A new model is built for every non-null exercise emission, using the potential answers of
     * the current exercise value, and shared lazily, the latest replayed, so all collectors use the
     * same instance.
     */
    private val model = exercise.filterNotNull().map {
        dragAndDropModelFactory.create(
            viewModelScope,
            exercise.value?.potentialAnswers.orEmpty()
        )
    }.shareIn(
        viewModelScope, SharingStarted.Lazily, 1
    )

    /**
     * flatMapLatest switches to the newest model's target list, so a new exercise stops updates
     * from the previous model's list.
     */
    override val itemsInSolvingField: StateFlow<List<DragAndDropItem>> = model.flatMapLatest {
        it.targetList
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    override val dragOptions: StateFlow<List<Answer>> = model.flatMapLatest {
        it.sourceList
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * The placed items, drawn by their state, then the answers still to drag.
     */
    override fun answerItems(): StateFlow<List<AnswerItem>> = answerItems

    /**
     * Example: placed items [a marked CORRECT] with options [b, c] give [CORRECT a with putIn
     * true, DEFAULT b, DEFAULT c].
     */
    private val answerItems = combine(itemsInSolvingField, dragOptions) { placed, options ->
        placed.map {
            val status = when (it.state) {
                ItemState.DEFAULT -> ChoiceStatus.PLACED
                ItemState.CORRECT -> ChoiceStatus.CORRECT
                ItemState.INCORRECT -> ChoiceStatus.INCORRECT
            }
            AnswerItem(status, Answer(it.text, it.id, putIn = true))
        } + options.map { AnswerItem(ChoiceStatus.DEFAULT, it) }
    }.stateIn(viewModelScope, sharingStarted, emptyList())

    // Emits the exercise id once as many items are placed as there are potential answers.
    override val exerciseIdIfFilled: StateFlow<Long?> =
        combine(exercise.filterNotNull(), itemsInSolvingField) { exercise, itemsInSolvingField ->
            if (itemsInSolvingField.size == this.exercise.value?.potentialAnswers.orEmpty().size) exercise.id else null
        }.stateIn(
            viewModelScope, this.sharingStarted, null
        )

    /**
     * Suspends until the first non-null exercise arrives, then returns its audio.
     */
    override suspend fun getAudio() = exercise.filterNotNull().first().audio

    override fun onDragAndDropEvent(event: DragAndDropEvent) {
        viewModelScope.launch {
            // Only the current evaluation value is read. Any state other than null or Loading,
            // such as a Success, makes the event a no-op, which freezes the layout once a result
            // is shown.
            val evaluationState = evaluation.first()
            if (evaluationState == null || evaluationState is ViewState.Loading) {
                val model = model.first()
                when (event) {
                    is DragAndDropEvent.MoveTargetItem -> {
                        model.moveTargetItem(event.from, event.to)
                    }
                    is DragAndDropEvent.ChangePlaceholderPosition -> {
                        // Throttles placeholder moves: a move starts only if no earlier one exists
                        // or the earlier one has completed. The 300 ms delay keeps the job active
                        // after each move, so drag positions reported in that window are
                        // discarded.
                        if (isPlaceholderJobDone()) changePlaceholderJob = viewModelScope.launch {
                            model.changePlaceholderPosition(event.from, event.to)
                            delay(300L)
                        }
                    }
                    is DragAndDropEvent.SetSelectedIndex -> {
                        model.setSelectedIndex(event.index, event.selected)
                    }
                    is DragAndDropEvent.AddPlaceholder -> {
                        model.addPlaceholder(event.index)
                    }
                    is DragAndDropEvent.ConvertPlaceholders -> {
                        model.convertPlaceholdersToItems()
                    }
                    is DragAndDropEvent.RemovePlaceholders -> {
                        model.removePlaceholders()
                    }
                    is DragAndDropEvent.SelectAndPlace -> {
                        model.selectAndPlace(event.index)
                    }
                    is DragAndDropEvent.RemoveFromTarget -> {
                        model.removeFromTarget(event.index)
                    }
                }
            }
        }
    }

    /**
     * Returns true when no placeholder move has run yet or the last one has finished. A cancelled
     * job also reports isCompleted as true once it ends.
     */
    private fun isPlaceholderJobDone(): Boolean {
        return changePlaceholderJob == null || changePlaceholderJob?.isCompleted == true
    }

    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        audioPlayerViewModel.pausePlayback()
        // Cancels the previous evaluation so that two collectors never write the evaluation state
        // at the same time.
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // The solution maps each item's position to its answer with putIn false. For example,
            // items [x, y] become {0: x, 1: y}. distinctUntilChanged skips an identical solution,
            // and flatMapLatest abandons a pending evaluation when the solution changes.
            val result = combine(
                lessonId.filterNotNull(),
                exercise.filterNotNull(),
                itemsInSolvingField.filter {
                    // An empty target list never produces a solution, so requesting evaluation
                    // with nothing placed leaves the state at Empty.
                    it.isNotEmpty()
                }
            ) { lessonId, exercise, items ->
                ExerciseWithGapsSolution(
                    lessonId,
                    exercise.id,
                    exercise.sessionId,
                    items.mapIndexed { index, item ->
                        index.toLong() to Answer(item.text, item.id, putIn = false)
                    }.toMap()
                )
            }.distinctUntilChanged()
                .flatMapLatest {
                    exerciseRepository.evaluate(it)
                }.map<_, ViewState<EvaluationResult>> {
                    ViewState.Success(it)
                }.onStart { emit(ViewState.Empty()) }

            result.withErrorHandling()
                .collect {
                    _evaluation.value = it
                    if (it is ViewState.Success) {
                        // Applies one state, correct or incorrect, through the model. Because the
                        // evaluation is now a Success, later drag events are ignored by the check
                        // in onDragAndDropEvent.
                        model.first().setItemsState(if (it.data.isCorrect) ItemState.CORRECT else ItemState.INCORRECT)
                    }
                }
        }
    }
}
