/*
 * Turns each action the settings view model emits into navigation, an activity start, a toast or
 * closing the screen. It is a suspending function object, and its invoke collects the actions
 * flow. The fragment's activity and navigation controller are looked up again for every action
 * rather than kept.
 */
package settings

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragmentDirections
import com.belriria.student.feature.debug.DebugActivity
import dashboard.settings.SettingsAction
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationHelper
import navutils.navigateTo
import kotlin.coroutines.Continuation

/**
 * Carries out the settings list's actions: the screens of the settings graph, the activities a
 * row opens and the pages in the in-app browser. A redeemed code opens the shop on its welcome
 * (Pro) or discount screen, as the launcher does. Launched as a block; the continuation its
 * callers pass is unused.
 */
class SettingsActionsCoroutine(
    private val fragment: SettingsFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends here, so invoke returns only when the actions flow completes or the
        // coroutine is cancelled. The scope argument is not used.
        fragment.viewModel.actions.collect { action ->
            val activity = fragment.requireActivity()
            // requireActivity and findNavController both throw when the fragment has no activity
            // or navigation host. This loop therefore relies on running only while the fragment is
            // attached.
            val navController = fragment.findNavController()
            // Screens of the graph go through navigateTo with generated directions. The choice
            // dialog instead uses the hand-written SettingsChoiceDirections, which carry the
            // choice type.
            when (action) {
                // Close finishes the whole activity, not just this fragment.
                SettingsAction.Close -> activity.finish()
                SettingsAction.OpenTheme -> navigateTo(navController, SettingsFragmentDirections.actionSettingsFragmentToUiModeSwitcherFragment())
                SettingsAction.JoinClassroom -> NavigationHelper.openClassroom(activity)
                SettingsAction.OpenDebugUi -> activity.startActivity(Intent(activity, DebugActivity::class.java))
                SettingsAction.OpenPromotionCode -> navigateTo(navController, SettingsFragmentDirections.actionSettingsFragmentToPromotionCodeFragment())
                SettingsAction.OpenProDetails -> navigateTo(navController, SettingsFragmentDirections.actionSettingsFragmentToProDetailsFragment())
                is SettingsAction.ShowDialog -> navigateTo(navController, SettingsChoiceDirections(action.choiceType))
                SettingsAction.OpenRateUs -> NavigationHelper.openPlayStore(activity)
                // Opens the page through an ACTION_VIEW intent on the URL from string resources,
                // so any app that handles the link may take it. This differs from OpenUrl, which
                // uses the in-app browser.
                SettingsAction.OpenFacebook ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_page_url))))
                is SettingsAction.OpenUrl -> NavigationHelper.openWebView(activity, action.url, null)
                SettingsAction.ShowCopiedToast -> fragment.toastManager.showToast(activity.getString(R.string.text_copied_to_clipboard))
                SettingsAction.ProPromotionApplied -> NavigationHelper.openShop(activity, ShopActivityStartDestination.BranoLor)
                SettingsAction.DiscountPromotionApplied -> NavigationHelper.openShop(activity, ShopActivityStartDestination.NorriRio)
            }
        }
    }
}
