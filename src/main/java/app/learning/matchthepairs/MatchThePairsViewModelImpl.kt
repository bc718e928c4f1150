/*
 * Keeps a map from each fixed-item position to the paired answer id, plus a highlighted position,
 * and derives the pair rows, the answer options and the "all filled" id from these together with
 * the base class's exercise and evaluation flows. selectPair fills the highlighted slot and moves
 * the highlight on to an empty slot. setCurrentStep clears a slot and highlights it, but only
 * while no evaluation exists. onEvaluationRequested sends every pair to the repository and writes
 * each resulting state into the shared evaluation flow, which then locks the pairs.
 */
package app.learning.matchthepairs

import androidx.lifecycle.viewModelScope
import answer.Answer
import learning.exercise.common.BaseExerciseViewModel
import com.belriria.student.model.learning.exercise.MatchThePairsExercise
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import evaluation.ExerciseEvaluation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.ExerciseRepository
import dalsalix.ExerciseWithGapsSolution
import app.user.repository.UserRepository
import kotlin.coroutines.CoroutineContext

class MatchThePairsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
) : BaseExerciseViewModel<MatchThePairsExercise, ExerciseEvaluation>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext
),
    MatchThePairsViewModel {

    /**
     * Position of a fixed item mapped to the id of its paired answer. An answer id appears at most
     * once because selectPair ignores ids that are already used.
     */
    private val _pairedAnswerIdsByPosition = MutableStateFlow<Map<Int, Long>>(emptyMap())
    val pairedAnswerIdsByGapPosition: StateFlow<Map<Int, Long>> =
        _pairedAnswerIdsByPosition.asStateFlow()

    /**
     * Starts on the first slot, position 0.
     */
    private val _highlightedPairPosition = MutableStateFlow(0)
    private val highlightedPairPosition: StateFlow<Int> = _highlightedPairPosition.asStateFlow()

    /**
     * Emits the exercise id only when the count of pairs equals the count of potential answers, so
     * 4 answers need 4 paired positions; otherwise it emits null.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> =
        exercise.filterNotNull()
            .combine(pairedAnswerIdsByGapPosition) { exercise, answerIdsByPosition ->
                exercise.takeIf { exercise.potentialAnswers.size == answerIdsByPosition.size }?.id
            }
            .stateIn(viewModelScope, sharingStarted, null)

    /**
     * Recomputed whenever the exercise, the pairs, the highlight or the evaluation changes.
     */
    override val pairedItems: StateFlow<List<MatchThePairsItem>> =
        combine(
            exercise.filterNotNull(),
            pairedAnswerIdsByGapPosition,
            highlightedPairPosition,
            evaluation,
            ::createPairs,
        ).stateIn(viewModelScope, sharingStarted, emptyList())

    override val answerOptions: StateFlow<List<Answer>> =
        combine(
            exercise.filterNotNull(),
            pairedAnswerIdsByGapPosition,
            ::createSelectableOptions,
        ).stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Kept so that a repeated request cancels the earlier collection before a new one starts.
     */
    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        evaluationJob?.cancel()
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // flatMapLatest restarts the evaluate call whenever the lesson, exercise or pairs
            // change. The stream first emits Loading, then Success for each result, with errors
            // handled by the base class's withErrorHandling.
            combine(
                lessonId.filterNotNull(),
                exercise.filterNotNull(),
                pairedAnswerIdsByGapPosition,
                ::Triple
            ).flatMapLatest { (lessonId, exercise, answers) ->
                val sources = exercise.fixExerciseItems.mapIndexed { i, b ->
                    val potentialAnswer = exercise.potentialAnswers.first {
                        // first throws if position i has no pair, so every position must be filled
                        // before evaluation is requested.
                        it.id == answers[i]
                    }
                    b.id to Answer(potentialAnswer.text, potentialAnswer.id, false)
                }.toMap()
                // Each fixed item id is keyed to the answer paired at that item's position.
                ExerciseWithGapsSolution(
                    lessonId,
                    exercise.id,
                    exercise.sessionId,
                    sources
                ).let { solution ->
                    exerciseRepository
                        .evaluate(solution)
                }
            }.map<ExerciseEvaluation, ViewState<ExerciseEvaluation>> { ViewState.Success(it) }
                .onStart { emit(ViewState.Loading()) }
                .withErrorHandling()
                .collect { _evaluation.value = it }
        }
    }

    override fun selectPair(id: Long) {
        // An answer already paired elsewhere is ignored; its slot has to be cleared through
        // setCurrentStep first.
        if (pairedAnswerIdsByGapPosition.value.values.contains(id)) return
        val currentPosition = highlightedPairPosition.value
        // Replaces any answer already at the highlighted position.
        _pairedAnswerIdsByPosition.update { it + (currentPosition to id) }
        val currentExercise = exercise.value ?: return
        // When every slot is filled, the highlight stays where it is.
        if (pairedAnswerIdsByGapPosition.value.size == currentExercise.potentialAnswers.size) return
        val filledPositions = pairedAnswerIdsByGapPosition.value.keys

        // Searches forward from the slot just filled and wraps around only if that fails. With 4
        // slots, current 1 and filled {0,1,2}, this yields 3. With current 3 and filled {1,2,3},
        // the range is empty and the fallback yields 0.
        val nextEmptyAfter =
            ((currentPosition + 1) until currentExercise.potentialAnswers.size).firstOrNull { it !in filledPositions }
        if (nextEmptyAfter != null) {
            setHighlightedPairPosition(nextEmptyAfter)
            return
        }

        val firstEmpty =
            currentExercise.potentialAnswers.indices.firstOrNull { it !in filledPositions }
        if (firstEmpty != null) {
            setHighlightedPairPosition(firstEmpty)
        }
    }

    override fun setCurrentStep(position: Int) {
        val evaluation = evaluation.value
        // Once an evaluation is loading or has succeeded, the pairs are locked.
        if (evaluation != null) {
            return
        }

        // Tapping a filled slot unpairs it, so its answer turns selectable again in answerOptions.
        if (pairedAnswerIdsByGapPosition.value.containsKey(position)) {
            _pairedAnswerIdsByPosition.update { current ->
                current - position
            }
        }
        setHighlightedPairPosition(position)
    }

    fun setHighlightedPairPosition(position: Int) {
        _highlightedPairPosition.value = position
    }

    private fun createPairs(
        exercise: MatchThePairsExercise,
        pairedAnswerIds: Map<Int, Long>,
        highlightedPairPosition: Int,
        evaluation: ViewState<ExerciseEvaluation>?,
    ): List<MatchThePairsItem> {
        // Null until an evaluation state exists, so rows show only the fill and highlight states.
        val data = evaluation?.data
        return exercise.fixExerciseItems.mapIndexed { position, item ->
            val pairedItemId = pairedAnswerIds[position] ?: NO_ANSWER_ID_PLACE_HOLDER
            val pairedItem = exercise.potentialAnswers.firstOrNull {
                it.id == pairedAnswerIds[position]
            }

            val pairedItemText = pairedItem?.text ?: EMPTY_ITEM_TEXT
            // first throws if the evaluation has no choice with this item's id; without data the
            // result is null.
            val isCorrect =
                data?.attemptChoices?.first { it.id == item.id }?.isCorrect
            // An evaluation result takes precedence over the highlight, so a highlighted slot
            // still shows CORRECT or INCORRECT.
            val state = when {
                isCorrect == true -> PairState.CORRECT
                isCorrect == false -> PairState.INCORRECT
                position == highlightedPairPosition -> {
                    if (pairedItem != null) PairState.SELECTED_AND_FILLED else PairState.SELECTED_AND_EMPTY
                }

                pairedItem == null -> PairState.EMPTY
                else -> PairState.FILLED
            }
            MatchThePairsItem(
                fixItemId = item.id,
                fixItemText = item.text,
                pairedItemId = pairedItemId,
                pairedItemText = pairedItemText,
                state = state,
            )
        }
    }

    private fun createSelectableOptions(
        exercise: MatchThePairsExercise,
        pairedAnswerIds: Map<Int, Long>,
    ): List<Answer> {
        // Lists every potential answer in exercise order, flagged when it is already paired to
        // some position.
        return exercise.potentialAnswers.map {
            Answer(
                it.text,
                it.id,
                pairedAnswerIds.values.contains(it.id),
            )
        }
    }

    companion object {
        // Blank placeholder shown in a slot that has no paired answer yet
        private const val EMPTY_ITEM_TEXT =
            " \u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u200E\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0 "
        private const val NO_ANSWER_ID_PLACE_HOLDER = -1L
    }
}
