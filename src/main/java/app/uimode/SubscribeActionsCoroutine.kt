/*
 * Collects the view model's actions, suspending until that flow ends, and pops the fragment's
 * navigation back stack each time Close arrives.
 */
package app.uimode

import androidx.navigation.fragment.findNavController

import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectActions(fragment: UiModeSwitcherFragment) {
    fragment.viewModel.actions.collectLatest { action ->
        if (action == UiModeAction.Close) {
            fragment.findNavController().popBackStack()
        }
    }
}
