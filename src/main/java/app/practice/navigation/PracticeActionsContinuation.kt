/*
 * Turns the practice view model's actions into navigation: NavigateToShop opens the shop from the
 * fragment's activity at the Shop start destination.
 */
package app.practice.navigation

import navigation.NavigationHelper
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun subscribeToActions(fragment: PracticeFragment) {
    // collectLatest cancels the handling of an earlier action when a newer one arrives.
    // requireActivity throws if the fragment is detached.
    fragment.viewModel.actions.collectLatest { action ->
        when (action) {
            PracticeAction.NavigateToShop -> NavigationHelper.openShop(
                fragment.requireActivity(),
                ShopActivityStartDestination.Shop
            )
        }
    }
}
