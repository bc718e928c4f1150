/*
 * Contract the screen uses: it observes items, reports taps through selectItem and commits the
 * choice with onSaveButtonClicked.
 */
package app.uimode

import action.ActionSource
import app.settings.items.MenuItem2

import errorhandling.ViewModelContract

import kotlinx.coroutines.flow.StateFlow

interface UiModeSwitcherViewModel : ViewModelContract, ActionSource<UiModeAction> {

    val items: StateFlow<List<MenuItem2>>

    fun selectItem(item: MenuItem2)
    fun onSaveButtonClicked()
}
