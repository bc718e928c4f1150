/*
 * Maps each value of the lesson's observeNetwork flow onto the list adapter: true disables the
 * rows and false enables them again.
 */
package learning.dragdrop

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import kotlinx.coroutines.CoroutineScope
import recycler.BindingAdapter
import kotlin.coroutines.Continuation

/**
 * The chips take no taps while the lesson takes no answers (the check on its way or its result
 * shown). Launched as a block; the continuation its callers pass is unused.
 */
class ObserveExerciseEvents(
    private val fragment: DragAndDropFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An adapter that is not a BindingAdapter, or no adapter yet, is left untouched.
        fragment.sharedViewModel.observeNetwork().collect { locked ->
            (fragment.binding.dragAndDropRecyclerView.adapter as? BindingAdapter<*>)?.setEnabled(!locked)
        }
    }
}
