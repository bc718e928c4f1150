/*
 * Decides where the user goes from the BranoLor screen and reports every outcome as a
 * BranoLorAction sent on the action channel. The view must call setMode, because the onboarding
 * action and the close event each suspend until a mode is set. Continue leads either to a
 * permission request or to a notification check. The permission result then yields a granted
 * action, a prompt carrying the trial flag, or navigation. Navigation sends unknown time
 * travellers to third-party login and closes the screen for every other user.
 */
package branoLor

import action.ActionChannel
import action.createActionChannel
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.ActivationType
import com.belriria.student.model.user.User
import errorhandling.BaseViewModel
import events.EventBus
import app.eventbus.EventNavigationTarget
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import notification.PushNotificationManager
import permission.PermissionState
import permission.PermissionStateUtils

class BranoLorViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val osVersion: Int,
    private val eventBus: EventBus,
    private val notificationManager: PushNotificationManager
) : BranoLorView, BaseViewModel(
    crashlytics, userRepository
) {

    override val actions: ActionChannel<BranoLorAction> = createActionChannel()

    /**
     * The flow starts at null, so getUser emits null until the repository delivers a user.
     */
    private val user = userRepository.observeUser(100L).stateIn(
        scope = viewModelScope,
        started = sharingStarted,
        initialValue = null
    )

    // Stays null until the view sets the mode; readers wait for the first non-null value.
    private val _mode: MutableStateFlow<ShopActivityMode?> = MutableStateFlow(null)

    /**
     * Only the first non-null mode counts, so changing the mode later never sends OnboardingAction
     * again.
     */
    init {
        viewModelScope.launch {
            val mode = _mode.filterNotNull().first()
            if (mode == ShopActivityMode.ONBOARDING) {
                actions.send(BranoLorAction.OnboardingAction)
            }
        }
    }

    /**
     * Returns the same channel as the actions property.
     */
    fun getActionChannel(): ActionChannel<BranoLorAction> = actions

    override fun getUser(): StateFlow<User?> = user

    override fun setMode(mode: ShopActivityMode) {
        _mode.value = mode
    }

    override fun onPushNotificationPermissionResult(permissionState: PermissionState, shouldShowRationale: Boolean) {
        when {
            // Both conditions must hold to send the granted action.
            PermissionStateUtils.isGranted(permissionState) && permissionState != PermissionState.DENIED_PERMANENTLY -> {
                actions.send(BranoLorAction.PermissionGrantedAction)
            }
            // This branch and the next send the same prompt and differ only in the state they
            // accept. Without the rationale flag, both fall through to navigation.
            permissionState == PermissionState.DENIED_PERMANENTLY && shouldShowRationale -> {
                viewModelScope.launch {
                    val hasTrialPeriod = userRepository.getCurrentUser().hasTrialPeriod
                    actions.send(BranoLorAction.PushPermissionResultAction(hasTrialPeriod = hasTrialPeriod))
                }
            }
            permissionState == PermissionState.REQUEST_REQUIRED && shouldShowRationale -> {
                viewModelScope.launch {
                    val hasTrialPeriod = userRepository.getCurrentUser().hasTrialPeriod
                    actions.send(BranoLorAction.PushPermissionResultAction(hasTrialPeriod = hasTrialPeriod))
                }
            }
            else -> handleUserNavigation()
        }
    }

    override fun onClose() = closeAndNavigateForward()

    fun closeAndNavigateForward() {
        // CloseAction is sent at once, but the navigation event waits for the mode and is never
        // posted if setMode is never called.
        actions.send(BranoLorAction.CloseAction)
        viewModelScope.launch {
            val mode = _mode.filterNotNull().first()
            eventBus.post(
                if (mode == ShopActivityMode.ONBOARDING) {
                    EventNavigationTarget.OnboardingTarget
                } else {
                    EventNavigationTarget.MainTarget
                }
            )
        }
    }

    override fun onBackPressed() = handleUserNavigation()

    override fun onContinueButtonClicked() {
        viewModelScope.launch {
            when {
                // On API 33 and above, the permission is always requested without checking whether
                // notifications are enabled. Below that, enabled notifications go straight to
                // navigation and disabled ones get the prompt.
                osVersion >= Build.VERSION_CODES.TIRAMISU -> actions.send(BranoLorAction.RequestNotificationPermissionAction)
                notificationManager.areNotificationsEnabled() -> handleUserNavigation()
                else -> {
                    val hasTrialPeriod = userRepository.getCurrentUser().hasTrialPeriod
                    actions.send(BranoLorAction.PushPermissionResultAction(hasTrialPeriod = hasTrialPeriod))
                }
            }
        }
    }

    fun handleUserNavigation() {
        viewModelScope.launch {
            val user = userRepository.getCurrentUser()
            if (user.isUnknownTimeTraveller) {
                // A null activation type maps to NO_TRIAL, SUBSCRIPTION maps to TRIAL only when
                // hasTrialPeriod is true, and COUPON maps to COUPON. For example, a subscription
                // without a trial gives NO_TRIAL.
                val thirdPartyLoginType = when (user.subscriptionState.payment.activationType) {
                    null -> ThirdPartyLoginType.TrialType.NO_TRIAL
                    ActivationType.SUBSCRIPTION -> if (user.hasTrialPeriod) {
                        ThirdPartyLoginType.TrialType.TRIAL
                    } else {
                        ThirdPartyLoginType.TrialType.NO_TRIAL
                    }
                    ActivationType.COUPON -> ThirdPartyLoginType.TrialType.COUPON
                }
                actions.send(BranoLorAction.NavigateToThirdPartyLoginAction(thirdPartyLoginType = thirdPartyLoginType))
            } else {
                // This sends CloseAction and starts a second coroutine that waits for the mode.
                closeAndNavigateForward()
            }
        }
    }

}
