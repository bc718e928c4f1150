/*
 * Re-renders the drag-and-drop list every time the evaluation changes, skipping the null held
 * before a check is requested.
 */
package learning.dragdrop

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * Redraws the chips with each state of the evaluation, so the verdict shows on the placed items.
 * Launched as a block; the continuation its callers pass is unused.
 */
class ObserveAnswerFeedback(
    private val fragment: DragAndDropFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every non-null state triggers a full redraw, not only the final result.
        fragment.viewModel.evaluation.filterNotNull().collect { DragAndDropFragment.refreshRecycler(fragment) }
    }
}
