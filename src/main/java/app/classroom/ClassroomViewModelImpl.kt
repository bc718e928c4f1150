/*
 * Hands every ScreenStateHolder member to the injected learning timer by Kotlin delegation, and
 * keeps the overlay flag in a private MutableStateFlow exposed read-only.
 */
package app.classroom

import app.crashlytics.Crashlytics
import app.learning.timer.ScreenStateHolder
import app.user.repository.UserRepository
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ClassroomViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    learningTimer: ScreenStateHolder,
) : BaseViewModel(crashlytics, userRepository),
    ClassroomViewModel,
    ScreenStateHolder by learningTimer {

    /**
     * Starts true, so overlays show before any screen reports.
     */
    private val _canShowOverlayViews = MutableStateFlow(true)
    override val canShowOverlayViews = _canShowOverlayViews.asStateFlow()

    /**
     * A screen that has not decided yet (null) leaves the overlays shown.
     */
    override fun setCurrentChildCanShowOverlayView(canShow: Boolean?) {
        // Example: false hides the overlays and a later null restores true; setting an equal value
        // emits nothing new, as StateFlow skips duplicates.
        _canShowOverlayViews.value = canShow ?: true
    }
}
