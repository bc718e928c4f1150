/*
 * Serves as the body of a coroutine launched on the fragment's scope: it collects the view model's
 * actions for as long as that flow runs and turns each into navigation.
 */
package discount

import androidx.navigation.fragment.findNavController
import com.application.xeropan.R
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import norririo.NorriRioAction

/**
 * Carries out the discount success screen's actions: continuing leads to the shop's products.
 */
class DiscountSuccessCollector(
    private val fragment: NorriRioFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actionFlow.collect { action ->
            when (action) {
                // findNavController throws when the fragment is not inside a navigation host, so
                // this must only run while the fragment is attached to one.
                NorriRioAction.Continue -> fragment.findNavController().navigate(R.id.action_norriRioFragment_to_shopFragment)
                // The screen is the same in the onboarding, where continuing closes the shop.
                NorriRioAction.Finish -> Unit
            }
        }
    }
}
