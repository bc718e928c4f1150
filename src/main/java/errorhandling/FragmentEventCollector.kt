/*
 * Hands each error action from the fragment's view model to perform on the host activity while the
 * launching coroutine runs.
 */
package errorhandling

import com.belriria.student.architecture.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Carries out the error actions the screen's view model sends. Launched as a block; the
 * continuation its callers pass is unused.
 */
class FragmentEventCollector(
    private val fragment: BaseFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.errors.collect { fragment.requireActivity().perform(it) }
    }
}
