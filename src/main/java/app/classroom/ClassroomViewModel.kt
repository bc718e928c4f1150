/*
 * Extends the timer state holder, so anything holding this view model also reads the timer state,
 * and adds one overlay flag as a read-only StateFlow with its setter.
 */
package app.classroom

import app.learning.timer.ScreenStateHolder
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * The classroom screens' shared view model, one per activity: the learning timer the screens show
 * over their content, and whether the screen in front leaves room for it.
 */
interface ClassroomViewModel : ViewModelContract, ScreenStateHolder {
    /**
     * False while the screen in front shows its last rows where the overlays would cover them.
     */
    val canShowOverlayViews: StateFlow<Boolean>

    fun setCurrentChildCanShowOverlayView(canShow: Boolean?)
}
