/*
 * Callback for a settings item's switch being turned on or off.
 */
package drariria

import app.settings.items.SettingsItem

interface SettingsSwitchListener {
    fun onItemSwitchStateChanged(settingsListItem: SettingsItem, enabled: Boolean)
}
