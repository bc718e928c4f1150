/*
 * Drives the debug home screen by turning its button handlers into one of two outputs.
 * NavDirections go to navigationDirection for in-graph moves. DebugHomeAction values go on
 * actions, which the fragment's subscribeToActions turns into activity launches. The user flow
 * mirrors the repository's user and skips nulls, and the toast flag is set when version info is
 * copied.
 */
package debug.home

import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import errorhandling.BaseViewModel
import clipboard.ClipboardHelper
import com.belriria.student.model.user.User
import com.belriria.student.model.user.empty
import config.RemoteConfigProvider
import app.core.model.Flavor
import app.crashlytics.Crashlytics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import app.user.repository.UserRepository

class DebugHomeViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val appLocaleController: RemoteConfigProvider,
    private val flavor: Flavor,
    private val clipboardManager: ClipboardHelper
): BaseViewModel(crashlytics, userRepository), DebugHomeViewModel {

    /**
     * Holds User.empty() until the repository yields a non-null user, and shares it under the base
     * class's sharingStarted policy.
     */
    override val user: StateFlow<User> = userRepository.observeUser(100L).filterNotNull()
        .stateIn(viewModelScope, sharingStarted, User.empty())

    /**
     * Has no replay, so a direction emitted while nothing collects is dropped. The one-slot buffer
     * lets tryEmit succeed without suspending when a collector lags.
     */
    private var _navigationDirection = MutableSharedFlow<NavDirections>(extraBufferCapacity = 1)
    override val navigationDirection: SharedFlow<NavDirections> = _navigationDirection

    private val showCopySuccessToastDelegate = lazy { MutableStateFlow(false) }
    override val showCopySuccessToast: StateFlow<Boolean> = showCopySuccessToastDelegate.value.asStateFlow()

    override val actions = ActionChannelFactory.create<DebugHomeAction>(this)

    override fun onPlaceholderAction() {
        // Intentionally does nothing.
    }

    /**
     * This handler and the other action-sending ones leave the actual launch to the fragment,
     * which maps each action to a NavigationHelper call.
     */
    override fun onOpenLessonWithOldDate() {
        actions.send(DebugHomeAction.OpenLessonWithOldDate)
    }

    override fun onOpenDebugLessons() {
        _navigationDirection.tryEmit(
            DebugHomeToLessonsAction()
        )
    }

    override fun onOpenInvalidLesson() {
        actions.send(DebugHomeAction.OpenInvalidLesson)
    }

    override fun onOpenShop() {
        actions.send(DebugHomeAction.OpenShop)
    }

    override fun copyVersionInfo() {
        clipboardManager.copyText("versionInfoClipData", "5.0.2 (1008378)")
        showCopySuccessToastDelegate.value.value = true
        showCopySuccessToastDelegate.value.value = false
    }

    override fun onOpenBranoLor() {
        actions.send(DebugHomeAction.OpenBranoLor)
    }

}
