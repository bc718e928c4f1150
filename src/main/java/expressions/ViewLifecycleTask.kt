package expressions

import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation

/**
 * Tells the practice tab whether the page leaves room for its overlays (the learning timer).
 * Launched as a block; the continuation its callers pass is unused.
 */
class ViewLifecycleTask(
    private val fragment: PracticeExpressionsFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.provideViewModel().canShowOverlayViews.filterNotNull().collect {
            (fragment.requireParentFragment() as PracticeFragment).viewModel.setOverlayVisible(it)
        }
    }
}
