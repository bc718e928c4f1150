/*
 * Drives the settings screen's login flow: clicks on a login method are tracked in analytics and
 * turned into SettingsAction values sent through actions, which the screen collects and acts on. A
 * loading flag is raised by navigateToHome and lowered by onLoginSuccess(false) or showThrowable,
 * while onLoginSuccess(true) requests an application restart. Three consent flows mirror the
 * observed user's consent fields for the base AuthViewModel, and a bus subscription closes the
 * screen when a main-target navigation event arrives.
 */
package app.auth2

import androidx.lifecycle.viewModelScope
import app.user.repository.UserRepository
import login.AuthViewModel
import login.AuthenticatorFacade
import login.LoginProvider
import analytics.Analytics
import analytics.AnalyticsEvent
import kf.EventFilter
import app.crashlytics.Crashlytics
import login.LoginMethodItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import action.ActionChannel
import events.EventBus
import app.eventbus.EventNavigationTarget
import com.belriria.student.feature.choice_dialog.Choice

class SettingsSharedViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    authenticator: AuthenticatorFacade,
    private val analytics: Analytics,
    private val eventBus: EventBus,
) : AuthViewModel(analytics, crashlytics, authenticator, userRepository), SettingsSharedViewModel {

    /**
     * Never set to true in this class, so isWelcomeLogin stays false unless changed elsewhere.
     */
    private var skipAuthToken: Boolean = false

    override val isWelcomeLogin: Boolean get() {
        return skipAuthToken
    }

    override val actions: ActionChannel<SettingsAction> = ActionChannel(this)

    /**
     * Written only inside this class; callers get the read-only view through getIsLoading.
     */
    private val _isLoading = MutableStateFlow(false)
    private val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // actions is declared above this block, so it is already initialized when the subscription
        // can fire; each MainTarget event sends Close, which finishes the screen.
        viewModelScope.launch {
            eventBus.subscribe(EventNavigationTarget.MainTarget::class) {
                actions.send(SettingsAction.Close)
            }
        }
    }

    /**
     * Each user emission with a non-null consent is passed on; a null user or a null field is
     * skipped, so the state keeps its last value, starting at false. Eagerly starts collecting at
     * once in viewModelScope. The marketing and analytical flows below follow the same pattern.
     */
    private val isTermsAndConditionsAccepted: StateFlow<Boolean> = flow {
        userRepository.observeUser(100L).collect {
            val consent = it?.isTermsAndConditionsAccepted
            if (consent != null) {
                emit(consent)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isMarketingConsentAccepted: StateFlow<Boolean> = flow {
        userRepository.observeUser(100L).collect {
            val consent = it?.isMarketingConsentAccepted
            if (consent != null) {
                emit(consent)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val isAnalyticalConsentAccepted: StateFlow<Boolean> = flow {
        userRepository.observeUser(100L).collect {
            val consent = it?.isAnalyticalConsentAccepted
            if (consent != null) {
                emit(consent)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun onAuthButtonClicked(model: LoginMethodItem) {
        // The unsupported-provider exception is thrown inside the launched coroutine, not to the
        // caller of this method.
        viewModelScope.launch {
            when (model.provider) {
                LoginProvider.FACEBOOK -> {
                    analytics.track(arrayOf(AnalyticsEvent.LoginToSettings(
                            AnalyticsEvent.LoginToSettings.Screen.SETTINGS,
                            AnalyticsEvent.LoginToSettings.Login.FACEBOOK
                    )), false)
                    actions.send(SettingsAction.LoginWithFacebook)
                }
                LoginProvider.GOOGLE -> {
                    analytics.track(arrayOf(AnalyticsEvent.LoginToSettings(
                            AnalyticsEvent.LoginToSettings.Screen.SETTINGS,
                            AnalyticsEvent.LoginToSettings.Login.GOOGLE
                    )), false)
                    actions.send(SettingsAction.LoginWithGoogle)
                }
                LoginProvider.DKT -> {
                    analytics.track(AnalyticsEvent.AuthenticationDktStarted)
                    // The user's pro status is read at click time and carried in the action, so
                    // the DKT login screen receives it.
                    val isPro = userRepository.getCurrentUser().isPro
                    actions.send(SettingsAction.NavigateToDktLogin(isPro))
                }
                else -> throw IllegalArgumentException("This authentication is not supported")
            }
        }
    }

    override fun resetAuthentication() {
        // Removes the LoginToSettings events tracked by Facebook and Google clicks before the base
        // reset runs.
        analytics.clearEvents(EventFilter(AnalyticsEvent.LoginToSettings::class, null))
        super.resetAuthentication()
    }

    override fun navigateToHome() {
        // Navigating home only shows the loading indicator; the restart comes later through
        // onLoginSuccess(true).
        _isLoading.value = true
    }

    override fun onLoginSuccess(loading: Boolean) {
        // true requests a restart; false only hides the loading indicator.
        if (loading) {
            actions.send(SettingsAction.RestartApplication)
        } else {
            _isLoading.value = false
        }
    }

    override fun close() {
        actions.send(SettingsAction.Close)
    }

    /**
     * After a logout or a deleted account the app starts again from its launcher, which shows the
     * welcome screen; a declined profile change drops the login.
     */
    override fun onChangeProfileButtonClicked(choice: Choice) {
        when (choice) {
            Choice.LOGGED_OUT, Choice.USER_DELETED -> actions.send(SettingsAction.RestartApplication)
            // Through the override above, this also clears LoginToSettings analytics events;
            // choices not listed here are ignored.
            Choice.CANCEL_B2C_PROFILE_CHANGE -> resetAuthentication()
            else -> Unit
        }
    }

    override fun getIsLoading(): StateFlow<Boolean> {
        return isLoading
    }

    override fun showThrowable(throwable: Throwable?) {
        // The throwable itself is ignored here; only the loading indicator is hidden.
        _isLoading.value = false
    }

    override val marketingConsentState: Flow<Boolean> get() {
        // The marketing, analytical and terms consents are passed with every login.
        return isMarketingConsentAccepted
    }

    /**
     * Like the other consent flows, this reads false until the observed user carries a value.
     */
    override val analyticalConsentState: Flow<Boolean> get() {
        return isAnalyticalConsentAccepted
    }

    override val consentState: Flow<Boolean> get() {
        return isTermsAndConditionsAccepted
    }
}
