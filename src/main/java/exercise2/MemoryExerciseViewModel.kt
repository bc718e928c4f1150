package exercise2

import app.learning.exercise.model.ExerciseContent
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExercise
import kotlinx.coroutines.flow.StateFlow
import learning.exercise.common.ExerciseScreenContract

/**
 * The memory exercise: a grid of cards the learner turns two at a time until every pair is found,
 * which evaluates the exercise without a check button.
 */
interface MemoryExerciseViewModel : ExerciseScreenContract<MemoryExercise, ExerciseContent> {
    val memoryCards: StateFlow<List<MemoryCard>>

    /**
     * The running animations, keyed by card position.
     */
    val cardAnimationsByPosition: StateFlow<Map<Int, CardAnimation>>

    /**
     * The found pairs, once the evaluation has succeeded.
     */
    val solutionItems: StateFlow<List<SolutionItem>>

    fun stopAudio()

    fun selectCardPosition(position: Int)

    fun markAnimationStarted(animation: CardAnimation)

    fun onCardAnimationFinished(animation: CardAnimation)
}
