/*
 * Drains the bottom sheet's view model dialog queue for as long as the launching coroutine runs,
 * showing each model on the host activity.
 */
package errorhandling

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.network.error.showErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Shows the error dialogs of the screen's view model, one after the other. Launched as a block;
 * the continuation its callers pass is unused.
 */
class BottomSheetErrorCollector(
    private val fragment: BaseBottomSheetDialogFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The activity is looked up for each dialog as it arrives.
        fragment.viewModel.errorDialogs.models.collect { fragment.requireActivity().showErrorDialog(it) }
    }
}
