/*
 * Shows one single-choice exercise as a list of question items, records one chosen answer per
 * question and sends the choices off for grading. Chosen answers live in one map flow keyed by
 * question id; that map, the loaded exercise and the grading state from the base class are
 * combined into the items the screen shows and into the id that signals every question is
 * answered. Requesting grading builds the answer records from the map and copies each repository
 * state into the shared evaluation flow, which in turn changes how each answer is marked. Audio
 * calls are forwarded to the injected player.
 */
package app.exercise

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.core.model.ViewState
import app.playback.factories.AudioPlayerViewModel
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceListeningExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.MultipleChoiceReadingExercise
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceExercise
import com.belriria.student.model.learning.exercise.Audio
import exercise.ExerciseWithSingleChoiceSolution
import attempt.AnswerRecord
import attempt.ExerciseAttempt
import learning.exercise.common.BaseExerciseViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ExerciseRepository
import elviren.AnswerItem
import elviren.ChoiceStatus

class SingleChoiceViewModel2(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    exerciseRepository: ExerciseRepository,
    coroutineContext: CoroutineContext,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    appSettingsRepository: AppSettingsRepository
 ) : BaseExerciseViewModel<SingleChoiceExercise, ExerciseAttempt>(
    crashlytics,
    userRepository,
    exerciseRepository,
    coroutineContext,
), AudioPlayerViewModel by audioPlayerViewModel, SingleChoiceViewModel {

    /**
     * Holds at most one answer per question, so picking another answer for the same question
     * replaces the earlier one.
     */
    private val _selectedAnswerIdsByQuestionId: MutableStateFlow<Map<Long, Long>> = MutableStateFlow(emptyMap())
    private val selectedAnswerIdsByQuestionId: StateFlow<Map<Long, Long>> = _selectedAnswerIdsByQuestionId.asStateFlow()
    /**
     * Stays an empty list until an exercise is loaded, then is rebuilt whenever the exercise, a
     * selection or the evaluation changes.
     */
    override val questionItems: StateFlow<List<QuestionItem>> = combine(
        exercise.filterNotNull(),
        selectedAnswerIdsByQuestionId,
        evaluation
    ) { exercise, selectedAnswerIdsByQuestionId, evaluation ->
        buildQuestionItems(exercise, selectedAnswerIdsByQuestionId, evaluation?.data)
    }.stateIn(viewModelScope, sharingStarted, initialValue = emptyList())

    /**
     * Null until the map has an entry for every question; entries for ids the exercise does not
     * contain do not count.
     */
    override val exerciseIdIfFilled: StateFlow<Long?> = combine(
        exercise.filterNotNull(),
        selectedAnswerIdsByQuestionId,
        ::getExerciseIfIfAllAnswersFilled
    ).stateIn(viewModelScope, sharingStarted, null)

    private fun getExerciseIfIfAllAnswersFilled(
        exercise: SingleChoiceExercise,
        answerIdsByQuestionId: Map<Long, Long>,
    ): Long? {
        // `all` is true for an empty question list, so an exercise with no questions reports its
        // id at once.
        val hasOneAnswerSelectedForEachQuestion = exercise.questions.all { question ->
            val questionId = question.id
            answerIdsByQuestionId.contains(questionId)
        }
        return if (hasOneAnswerSelectedForEachQuestion) {
            exercise.id
        } else {
            null
        }
    }

    private fun buildQuestionItems(
        exercise: SingleChoiceExercise,
        answerIdsByQuestionId: Map<Long, Long>,
        evaluation: ExerciseAttempt?
    ): List<QuestionItem> {
        return exercise.questions.map { question ->
            val questionId = question.id
            QuestionItem(
                id = questionId,
                question = question.question,
                answers = question.answers.map { answer ->
                    val selectedAnswerId = answerIdsByQuestionId[questionId]
                    AnswerItem(
                        status = run {
                            // Only the chosen answer can get a status other than PLACED. Before
                            // grading it shows SELECTED; after grading it takes isCorrect from the
                            // first choice with the same question id. A missing choice or a null
                            // isCorrect counts as INCORRECT. For example, with answers 1, 2 and 3,
                            // answer 2 chosen and isCorrect true, answers 1 and 3 stay PLACED and
                            // answer 2 becomes CORRECT.
                            when {
                                selectedAnswerId != answer.id -> ChoiceStatus.PLACED
                                evaluation == null -> ChoiceStatus.SELECTED
                                else -> evaluation.choices
                                    ?.firstOrNull { it.questionId == questionId }
                                    ?.isCorrect
                                    ?.let {
                                        if (it) {
                                            ChoiceStatus.CORRECT
                                        } else {
                                            ChoiceStatus.INCORRECT
                                        }
                                    }
                                    ?: ChoiceStatus.INCORRECT
                            }
                        },
                        answer = answer,
                    )
                },
                answerColumns = if (
                    exercise is MultipleChoiceReadingExercise ||
                    exercise is MultipleChoiceListeningExercise
                ) 1 else 2
            )
        }
    }

    /**
     * Throws if the lesson id or the exercise is still null, so call it only after both have
     * loaded.
     */
    private suspend fun buildEvaluation(): ExerciseWithSingleChoiceSolution {
        val questionIds = questionItems.value.map { it.id }
        val lessonId = lessonId.value!!
        val exerciseId = exercise.value!!.id
        val sessionId = exercise.value!!.sessionId
        // Reads the current selections, so the solution holds exactly what was chosen when grading
        // was requested.
        val answerIdsByQuestionId = _selectedAnswerIdsByQuestionId.first()
        return ExerciseWithSingleChoiceSolution(
            lessonId,
            exerciseId,
            sessionId,
            // answers are ordered like the questions
            answerIdsByQuestionId.map { entry ->
                AnswerRecord(entry.key, entry.value)
            }.toList().sortedBy { questionIds.indexOf(it.exercisePotentialAnswerId) }
        )
    }

    /**
     * Suspends until an exercise has been loaded.
     */
    override suspend fun getAudio(): Audio? {
        return exercise.filterNotNull().first().audio
    }

    override fun onAnswerSelected(questionId: Long, answerId: Long) {
        // The selection is applied only once the evaluation is null or Loading; in any other state
        // this coroutine waits until it becomes one of them. `take(1)` makes sure the update runs
        // at most once.
        viewModelScope.launch {
            evaluation
                .filter { it == null || it is ViewState.Loading }
                .take(1)
                .collectLatest {
                    _selectedAnswerIdsByQuestionId.update { selected ->
                        selected + (questionId to answerId)
                    }
                }
        }
    }

    override fun onEvaluationRequested() {
        // Stops the audio item before grading starts.
        audioPlayerViewModel.clearAudioItem()
        viewModelScope.launch(coroutineContext) {
            val solution = buildEvaluation()
            // The flow first emits Empty, then one Success for each attempt the repository
            // returns. Because Empty is neither null nor Loading, answers picked from this point
            // on are held back by onAnswerSelected.
            val stateFlow: Flow<ViewState<ExerciseAttempt>> = exerciseRepository.evaluate(solution)
                .map<ExerciseAttempt, ViewState<ExerciseAttempt>> {
                    ViewState.Success(it)
                }
                .onStart { emit(ViewState.Empty()) }
                .withErrorHandling()
            // Each state is copied into the evaluation flow, which rebuilds questionItems so the
            // chosen answers show their grading.
            stateFlow.collect {
                _evaluation.value = it
            }
        }
    }
}
