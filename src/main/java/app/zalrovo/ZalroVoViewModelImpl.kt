/*
 * Drives a letter-arrangement exercise in which the user fills the empty slots of a word with
 * letters from a pool. Two private state flows, the selected slot index and a map from slot index
 * to placed letter id, are combined with the loaded exercise to derive the pool (letters), the
 * slot row (word), a completion flag (exerciseIdIfFilled) and the joined answer text (userAnswer).
 * Click handlers change only those two flows: clicking a slot clears and selects it, and clicking
 * a letter fills the selected slot and advances the selection. onExerciseLoaded seeds the first
 * selection, and onEvaluationRequested sends the placed letters in slot order to the repository
 * and publishes the result into evaluation.
 */
package app.zalrovo

import androidx.lifecycle.viewModelScope
import answer.Answer
import app.core.model.ViewState
import app.crashlytics.Crashlytics
import repository.ExerciseRepository
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.ZalroVoExercise
import dalsalix.ExerciseWithGapsSolution
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import learning.exercise.common.BaseExerciseViewModel
import elviren.AnswerItem
import elviren.ChoiceStatus
import evaluation.EvaluationResult
import kotlin.coroutines.CoroutineContext

class ZalroVoViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,

    coroutineContext: CoroutineContext,
) : BaseExerciseViewModel<ZalroVoExercise, EvaluationResult>(crashlytics, userRepository, exerciseRepository, coroutineContext),
    ZalroVoViewModel {

    /**
     * Index into solvingFieldItems of the slot that receives the next clicked letter; null when no
     * empty slot remains.
     */
    private val selectedLetterPosition: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Maps slot index to the id of the potential answer placed there; an id appears at most once
     * because onLetterClicked ignores letters already present.
     */
    private val lettersByWordPosition: MutableStateFlow<Map<Int, Long>> = MutableStateFlow(mapOf())

    override val letters: StateFlow<List<AnswerItem>> = exercise
        .filterNotNull()
        .combine(lettersByWordPosition) { exercise, lettersByWordPosition ->
            exercise.potentialAnswers.map {
                // A pool letter already placed in some slot is shown as PLACEHOLDER, and every
                // other letter keeps DEFAULT.
                AnswerItem(
                    status = if (lettersByWordPosition.containsValue(it.id))
                        ChoiceStatus.PLACEHOLDER
                    else ChoiceStatus.DEFAULT,
                    answer = Answer(
                        text = it.answer,
                        id = it.id,
                        putIn = false,
                    ),
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = listOf()
        )

    override val word: StateFlow<List<AnswerItem>> = combine(
        exercise.filterNotNull(),
        lettersByWordPosition,
        selectedLetterPosition
    ) { exercise, lettersByWordPosition, selectedLetterPosition ->
        exercise.solvingFieldItems.mapIndexed { index, letter ->
            val letterId = lettersByWordPosition[index]
            // Slot text comes from the fixed letter, else from the placed pool letter looked up by
            // id, else is empty; the answer id is the slot index.
            AnswerItem(
                status = when {
                    // Branch order matters: a fixed space must become TRANSPARENT before the
                    // general fixed-text branch below marks it PLACED.
                    letter.text != null && letter.text == " " -> ChoiceStatus.TRANSPARENT
                    letter.text != null || lettersByWordPosition.containsKey(index) -> ChoiceStatus.PLACED
                    (selectedLetterPosition == null || selectedLetterPosition != index) -> ChoiceStatus.PLACEHOLDER
                    // The selected empty slot is highlighted only while some pool letters remain
                    // unplaced, e.g. with 4 of 5 placed; once all 5 are placed it falls back to
                    // PLACEHOLDER.
                    selectedLetterPosition == index && lettersByWordPosition.size != exercise.potentialAnswers.size -> ChoiceStatus.DASH_SELECTED
                    else -> ChoiceStatus.PLACEHOLDER
                }, answer = Answer(
                    id = index.toLong(),
                    text = letter.text ?: letterId?.let { id ->
                        exercise.potentialAnswers.find { it.id == id }?.answer.toString()
                    } ?: "",
                    putIn = false
                )
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = sharingStarted,
        initialValue = listOf(),
    )

    /**
     * Emits the exercise id only when every pool letter is placed, e.g. 5 potential answers and 5
     * map entries; otherwise null.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = exercise
        .filterNotNull()
        .combine(lettersByWordPosition) { exercise, lettersByWordPosition ->
            if (exercise.potentialAnswers.size != lettersByWordPosition.size) null
            else exercise.id
        }
        .stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = null
        )

    /**
     * Joins all slot texts in order, so fixed letters and spaces are included; the status is
     * CORRECT only when the evaluation data reports isCorrect, and INCORRECT otherwise, including
     * before any evaluation exists.
     */
    override val userAnswer: StateFlow<AnswerItem> = word
        .combine(evaluation) { letters, evaluation ->
            val isAnswerCorrect = evaluation?.data?.isCorrect == true
            val choiceStatus =
                if (isAnswerCorrect) ChoiceStatus.CORRECT else ChoiceStatus.INCORRECT
            val userAnswer = Answer(
                id = 0,
                text = letters.joinToString(separator = "") { it.answer.text },
                putIn = false
            )
            AnswerItem(choiceStatus, userAnswer)
        }
        .stateIn(
            scope = viewModelScope,
            started = sharingStarted,
            initialValue = AnswerItem(
                status = ChoiceStatus.DEFAULT,
                answer = Answer(
                    id = 0,
                    text = "",
                    putIn = false
                )
            )
        )

    override fun onSolvingFieldItemClicked(position: Int) {
        viewModelScope.launch {
            // Clicks on fixed letters are ignored, and so are clicks while showCheckButton is
            // false.
            val clickedItem = exercise.first()?.solvingFieldItems?.get(position)
            if (clickedItem?.text != null) return@launch
            if (!showCheckButton.first()) return@launch

            // Removing the slot's entry returns its letter to the pool, since letters derives the
            // placed status from this map.
            lettersByWordPosition.update {
                val mutableMap = it.toMutableMap()
                mutableMap.remove(position)
                when (mutableMap.size) {
                    0 -> mapOf()
                    1 -> mutableMap.toMap()
                    else -> mutableMap
                }
            }

            // Selecting the cleared slot makes the next clicked letter land there.
            selectedLetterPosition.value = position
        }
    }

    override fun onExerciseLoaded(exercise: ZalroVoExercise) {
        // Base handling runs first, then the first empty slot is selected.
        super.onExerciseLoaded(exercise)
        viewModelScope.launch {
            selectedLetterPosition.value = findFirstEmptyLetterSpace(exercise)
        }
    }

    /**
     * Scans forward from the slot after the current selection, or from 1 when nothing is selected
     * since null counts as 0, skipping fixed letters and filled slots, then wraps around. E.g.
     * slots 0..4, selected 3, only slot 1 empty: the loop checks 4, finds nothing, and the
     * fallback returns 1.
     */
    private suspend fun findNextEmptySpace(exercise: ZalroVoExercise): Int? {
        // Find the next DASH SELECTED position
        for (i in ((selectedLetterPosition.first() ?: 0) + 1) until exercise.solvingFieldItems.size) {
            if (exercise.solvingFieldItems[i].text != null) continue
            if (lettersByWordPosition.first().containsKey(i)) continue
            return i
        }
        // If no empty space found after the current position, return the first empty space
        return findFirstEmptyLetterSpace(exercise)
    }

    /**
     * Returns the lowest index with no fixed text and no placed letter, or null when every slot is
     * filled.
     */
    private suspend fun findFirstEmptyLetterSpace(exercise: ZalroVoExercise): Int? {
        exercise.solvingFieldItems.forEachIndexed { index, letter ->
            if (letter.text == null && !lettersByWordPosition.first().containsKey(index)) return index
        }
        return null
    }

    /**
     * Holds the running evaluation collection so that a new request cancels the previous one.
     */
    private var evaluationJob: Job? = null

    override fun onEvaluationRequested() {
        evaluationJob?.cancel()
        // Because this collects live flows, any later change to placed letters triggers a new
        // evaluation, and transformLatest drops an in-flight evaluation when new answers arrive.
        evaluationJob = viewModelScope.launch(coroutineContext) {
            // Sorting by slot index puts letters in word order, and the keys become 0..n-1
            // regardless of fixed slots, e.g. {4: b, 1: a} becomes {0: a, 1: b}.
            combine(
                lettersByWordPosition,
                letters
            ) { lettersByWordPosition, letters ->
                // Placed letters in word order, keyed by their running index
                lettersByWordPosition.toSortedMap().values.mapIndexed { index, value ->
                    index.toLong() to
                        Answer(
                            text = letters.first { it.id == value }.answer.text,
                            id = index.toLong(),
                            putIn = false,
                        )
                }.toMap()
            }.transformLatest { answers ->
                emitAll(
                    exerciseRepository.evaluate(
                        ExerciseWithGapsSolution(
                            lessonId = lessonId.first()!!,
                            exerciseId = exercise.first()!!.id,
                            sessionId = exercise.first()!!.sessionId,
                            gapAnswers = answers,
                        )
                    )
                )
            }.map<_, ViewState<EvaluationResult>> {
                ViewState.Success(it)
            }.onStart {
                // Loading is emitted before the first repository result.
                emit(ViewState.Loading())
            }.withErrorHandling().collect {
                // Each state is written to _evaluation, which userAnswer combines to choose its
                // status.
                _evaluation.value = it
            }
        }
    }

    override fun onLetterClicked(letterId: Long) {
        viewModelScope.launch {
            // A letter that is already in a slot cannot be placed twice.
            if (lettersByWordPosition.first().containsValue(letterId)) return@launch
            // Without a selected slot there is nowhere to place the letter, so the click does
            // nothing.
            val position = selectedLetterPosition.first() ?: return@launch

            lettersByWordPosition.update { oldState ->
                oldState.toMutableMap().apply {
                    put(position, letterId)
                }
            }

            // Selection moves to the next empty slot, or to null once the word is complete.
            selectedLetterPosition.value = findNextEmptySpace(exercise.first()!!)
        }
    }
}
