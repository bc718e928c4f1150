/*
 * Drives card animations from the view model's map keyed by position: on every emission, the
 * pending ones are started on their card views through memoryTimer, and each completion is
 * reported back.
 */
package memory

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import exercise2.AnimationState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs each card animation the view model asks for on its card, once, and reports its end, after
 * which a found pair leaves the grid and a wrong one turns back.
 */
class MemoryTimerSubscriber(private val fragment: MemoryExerciseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.cardAnimationsByPosition.collect { animations ->
            animations.values.filter { it.state == AnimationState.PENDING }.forEach { animation ->
                fragment.viewModel.markAnimationStarted(animation)
                // This is null when no view holder is bound at the position, as for a card off
                // screen; the animation is then finished at once, so the view model is not left
                // waiting.
                val card = fragment.binding.memoryRecyclerView.findViewHolderForAdapterPosition(animation.position)?.itemView
                if (card == null) {
                    fragment.viewModel.onCardAnimationFinished(animation)
                } else {
                    fragment.memoryTimer.animate(card, animation) { fragment.viewModel.onCardAnimationFinished(animation) }
                }
            }
        }
    }
}
