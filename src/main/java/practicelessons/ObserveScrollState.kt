/*
 * Forwards the page's permission to show overlays to the enclosing practice tab each time that
 * permission changes.
 */
package practicelessons

import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * Tells the practice tab whether the page leaves room for its overlays (the learning timer).
 * Launched as a block; the continuation its callers pass is unused.
 */
class ObserveScrollState(
    private val fragment: PracticeLessonsFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null values are dropped, so the tab keeps its last setting until the page knows. The
        // page must be hosted in a PracticeFragment, or the cast throws ClassCastException.
        fragment.viewModel.canShowOverlayViews.filterNotNull().collect {
            (fragment.requireParentFragment() as PracticeFragment).viewModel.setOverlayVisible(it)
        }
    }
}
