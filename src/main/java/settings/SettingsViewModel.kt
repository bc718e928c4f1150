/*
 * Declares the settings list state that the screen observes and the user actions it reports back,
 * and, as an ActionSource of SettingsAction, the one-shot actions the screen receives in return,
 * such as after a click, a copy or a redeemed code.
 */
package settings

import action.ActionSource
import app.settings.items.MenuItem2
import app.settings.items.SettingsItem
import dashboard.settings.SettingsAction
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the settings list: the rows to show, a loading flag while a promotion code is
 * redeemed, and the handlers of row clicks and switches.
 */
interface SettingsViewModel : ViewModelContract, ActionSource<SettingsAction> {
    /**
     * Empty until the user is loaded.
     */
    val items: StateFlow<List<MenuItem2>>
    val isLoading: StateFlow<Boolean>

    fun onItemClicked(item: MenuItem2)

    /**
     * Only the silent mode and slow audio rows have switches.
     */
    fun onItemSwitchStateChanged(settingsListItem: SettingsItem, isChecked: Boolean)
    fun onCopyUserIdClicked()
    fun onPromotionCodeRedeemed(code: String)
    fun dismissError()
}
