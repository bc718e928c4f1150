/*
 * Contract for the practice screen: screen state, an action stream, overlay permission and shop
 * taps.
 */
package app.practice.navigation

import action.ActionSource
import app.learning.timer.ScreenStateHolder
import errorhandling.ViewModelContract

interface PracticeViewModel : ViewModelContract, ScreenStateHolder, ActionSource<PracticeAction> {
    fun setOverlayVisible(visible: Boolean)
    fun onShopClicked()
}
