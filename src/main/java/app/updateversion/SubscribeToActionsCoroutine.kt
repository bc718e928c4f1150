/*
 * Collects the fragment's view-model actions and opens the Play Store page from the hosting
 * activity when asked.
 */
package app.updateversion

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment
import kotlinx.coroutines.flow.collectLatest
import navigation.NavigationHelper

suspend fun UpdateVersionFragment.subscribeToActions() {
    // This suspends for as long as the calling coroutine lives.
    viewModel.actions.collectLatest { action ->
        when (action) {
            UpdateVersionAction.NavigateToPlayStorePage -> NavigationHelper.openPlayStore(requireActivity())
        }
    }
}
