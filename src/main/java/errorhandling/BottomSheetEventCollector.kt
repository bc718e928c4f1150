/*
 * Hands each error action from the bottom sheet's view model to perform on the host activity, for
 * as long as the launching coroutine runs.
 */
package errorhandling

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Carries out the error actions the screen's view model sends. Launched as a block; the
 * continuation its callers pass is unused.
 */
class BottomSheetEventCollector(
    private val fragment: BaseBottomSheetDialogFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.errors.collect { fragment.requireActivity().perform(it) }
    }
}
