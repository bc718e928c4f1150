/*
 * Each function wraps one of the settings list's navigation action ids in an
 * ActionOnlyNavDirections, which carries no arguments, for use with the settings graph's
 * NavController.
 */
package com.belriria.student.feature.dashboard.settings.settings_list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.application.xeropan.R

/**
 * The settings list's actions in the settings graph. The dashboard home is not in that graph: its
 * action is ignored there, and back closes SettingsActivity.
 */
object SettingsFragmentDirections {
    fun actionSettingsFragmentToDashboardHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_dashboardHomeFragment)

    /**
     * None of these actions pass arguments, so a destination reached through them must start from
     * its own defaults.
     */
    fun actionSettingsFragmentToUiModeSwitcherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_uiModeSwitcherFragment)

    fun actionSettingsFragmentToPromotionCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_promotionCodeFragment)

    fun actionSettingsFragmentToProDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_proDetailsFragment)
}
