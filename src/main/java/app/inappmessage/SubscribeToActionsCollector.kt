package app.inappmessage

import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.in_app_message.InAppMessageFragment
import kotlinx.coroutines.flow.collect
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper

class SubscribeToActionsCollector(private val fragment: InAppMessageFragment) {

    /**
     * Suspends for as long as the action channel is collected, so it must be launched in a scope
     * tied to the fragment's lifecycle.
     */
    suspend fun subscribe() {
        with(fragment) {
            viewModel.actionChannel().collect { action ->
                when (action) {
                    // Close opens nothing; the shared navigateBack below is what dismisses the
                    // screen.
                    InAppMessageAction.Close -> Unit // nothing to open, the screen is only closed below
                    InAppMessageAction.NavigateToPlayStorePage -> NavigationHelper.openPlayStorePage(requireActivity())
                    InAppMessageAction.NavigateToPlayStoreSubscriptions -> NavigationHelper.openPlayStoreSubscriptions(requireActivity(), null)
                    InAppMessageAction.NavigateToShop -> NavigationHelper.openShop(requireActivity(), ShopActivityStartDestination.Shop, mode = ShopActivityMode.DASHBOARD)
                    is InAppMessageAction.NavigateToWebView -> NavigationHelper.openWebView(requireActivity(), action.url, null)
                }
                // Runs after every action, so the in-app message is dismissed whether or not
                // another screen was opened; only the message itself is popped, so a second tap
                // while it closes leaves the screen under it.
                findNavController().popBackStack(R.id.inAppMessageFragment, true)
            }
        }
    }
}
