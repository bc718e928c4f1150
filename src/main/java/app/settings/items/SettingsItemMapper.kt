/*
 * Implements (MenuItem2) -> Int, so adapters can use it as a plain function.
 */
package app.settings.items

import com.application.xeropan.R

/**
 * Picks the layout a settings row is drawn with; the layout id is also the row's view type.
 */
object SettingsItemMapper : (MenuItem2) -> Int {

    /**
     * Any other row type, including MenuItem dividers, falls to the divider layout, so a new row
     * type must be added here to get its own layout.
     */
    fun map(item: MenuItem2): Int = when (item) {
        is SettingsHeader -> R.layout.item_settings_header
        is LoginMethodsItem -> R.layout.item_settings_authentication
        is UserInfoItem -> R.layout.item_impressum
        is SettingsItem -> R.layout.item_settings_list
        else -> R.layout.item_divider
    }

    /**
     * Returns its input unchanged, because view types are layout ids.
     */
    fun layoutFor(viewType: Int): Int = viewType

    override fun invoke(item: MenuItem2): Int = map(item)
}
