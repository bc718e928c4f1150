/*
 * Collects the shared view model's network flow for as long as it runs and turns the card
 * adapter's taps on or off.
 */
package memory

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import kotlinx.coroutines.CoroutineScope
import recycler.BindingAdapter

/**
 * The cards take no taps while the lesson takes no answers (the evaluation on its way or its
 * result shown).
 */
class MemoryStateSubscriber(private val fragment: MemoryExerciseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // True disables taps and false enables them; a null adapter or one of another type is
        // skipped.
        fragment.sharedViewModel.observeNetwork().collect { locked ->
            (fragment.binding.memoryRecyclerView.adapter as? BindingAdapter<*>)?.setEnabled(!locked)
        }
    }
}
