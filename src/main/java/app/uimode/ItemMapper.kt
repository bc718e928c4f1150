/*
 * Wraps SettingsItemMapper.map in one shared function object that turns a MenuItem2 into an Int.
 */
package app.uimode

import app.settings.items.MenuItem2
import app.settings.items.SettingsItemMapper

internal class ItemMapper private constructor() : (MenuItem2) -> Int {
    override fun invoke(item: MenuItem2): Int = SettingsItemMapper.map(item)

    companion object {
        val instance = ItemMapper()
    }
}
