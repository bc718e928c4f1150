/*
 * Runs for as long as observeNetwork keeps emitting, and each emission switches the whole adapter
 * at once.
 */
package elviren

import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import kotlinx.coroutines.CoroutineScope
import recycler.BindingAdapter
import kotlin.coroutines.Continuation

/**
 * The answer cards take no taps while the lesson takes no answers (the evaluation on its way or
 * its result shown). Launched as a block; the continuation its callers pass is unused.
 */
class SubscribeToAnswers(
    private val fragment: ElviRenFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // true locks the cards; an adapter that is null or not a BindingAdapter is skipped without
        // error.
        fragment.sharedViewModel.observeNetwork().collect { locked ->
            (fragment.binding.answersRecyclerView.adapter as? BindingAdapter<*>)?.setEnabled(!locked)
        }
    }
}
