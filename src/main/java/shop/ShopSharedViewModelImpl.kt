/*
 * Shop-wide view model shared by the shop activity and its screens, built on AuthViewModel so that
 * a login can start from any shop screen. The activity sets the mode. A finished login waits for
 * that mode and posts the matching navigation target on the event bus. The two event bus
 * subscriptions started in init turn either target into an event on closeEvents. The three consent
 * flows are read from the observed user.
 */
package shop

import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.eventbus.EventNavigationTarget
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.parent.ShopActivityMode
import events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.AuthViewModel
import login.AuthenticatorFacade

/**
 * The shop's shared view model. The shop closes once the flow moves on, to the onboarding or to
 * the main screens, whoever sends it there; a login finished in the shop moves it on the way the
 * shop was opened.
 */
class ShopSharedViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    authenticator: AuthenticatorFacade,
    analytics: Analytics,
    private val eventBus: EventBus,
) : AuthViewModel(analytics, crashlytics, authenticator, userRepository), BranoLorViewModel {

    /**
     * Null until setMode. onLoginSuccess suspends on this value, so a login that finishes before
     * the activity sets the mode still posts once the mode arrives.
     */
    private val mode = MutableStateFlow<ShopActivityMode?>(null)

    /**
     * Close events go through this channel. closeEvents exposes it only as a Flow, so screens can
     * collect from it but cannot send.
     */
    private val closeActions: ActionChannel<Unit> = ActionChannelFactory.create(this)

    override val closeEvents: Flow<Unit> get() = closeActions

    /**
     * The shop's logins never come from the welcome screen.
     */
    override val isWelcomeLogin: Boolean get() = false

    /**
     * The consents are the ones the signed-in user already gave; null users are skipped, so each
     * starts false until a user is loaded.
     */
    private val isTermsAndConditionsAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isTermsAndConditionsAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Null users are dropped, so a user that later becomes null leaves the last consent values in
     * place instead of resetting them to false.
     */
    private val isMarketingConsentAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isMarketingConsentAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isAnalyticalConsentAccepted = userRepository.observeUser(100L)
        .mapNotNull { it?.isAnalyticalConsentAccepted }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override val consentState: Flow<Boolean> get() = isTermsAndConditionsAccepted
    override val marketingConsentState: Flow<Boolean> get() = isMarketingConsentAccepted
    override val analyticalConsentState: Flow<Boolean> get() = isAnalyticalConsentAccepted

    /**
     * Each subscription runs in its own coroutine, so a subscribe call that suspends cannot hold
     * back the other.
     */
    init {
        viewModelScope.launch {
            eventBus.subscribe(EventNavigationTarget.OnboardingTarget::class) { closeActions.send(Unit) }
        }
        viewModelScope.launch {
            eventBus.subscribe(EventNavigationTarget.MainTarget::class) { closeActions.send(Unit) }
        }
    }

    override fun setMode(mode: ShopActivityMode) {
        this.mode.value = mode
    }

    override fun getActivityMode(): StateFlow<ShopActivityMode?> = mode.asStateFlow()

    /**
     * After a login the flow moves on as the shop was opened: back to the onboarding, or to the
     * main screens. Waits for the mode when it is not set yet.
     */
    override fun onLoginSuccess(isNewUser: Boolean) {
        viewModelScope.launch {
            val mode = mode.filterNotNull().first()
            // The posted target is one of the two the init block listens for, which is how a login
            // in the shop also ends in a close event.
            eventBus.post(
                if (mode == ShopActivityMode.ONBOARDING) EventNavigationTarget.OnboardingTarget
                else EventNavigationTarget.MainTarget
            )
        }
    }

    /**
     * The shop shows no loading screen of its own while a login runs.
     */
    override fun navigateToHome() = Unit

    /**
     * Login errors are shown through the error handling of the flow that failed.
     */
    override fun showThrowable(throwable: Throwable?) = Unit
}
