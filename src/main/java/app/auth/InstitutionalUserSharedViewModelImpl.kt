/*
 * Shared view model for the institutional user flow. It exposes the user's terms, marketing and
 * analytical consent flags as flows built from the repository's observed user. It keeps a loading
 * StateFlow that callers can change. It also sends restart and continue-login actions through an
 * action channel. Each consent flow drops null users, so it emits nothing until a user is present.
 */
package app.auth

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import login.AuthViewModel
import login.AuthenticatorFacade
import action.ActionChannel
import action.ActionChannelFactory

class InstitutionalUserSharedViewModelImpl(
    analytics: Analytics,
    crashlytics: Crashlytics,
    authenticator: AuthenticatorFacade,
    userRepository: UserRepository
) : AuthViewModel(analytics, crashlytics, authenticator, userRepository), InstitutionalUserViewModel {

    /**
     * Never set to true in this class, so isWelcomeLogin always reports false.
     */
    private var skipAuthToken: Boolean = false
    override val actions: ActionChannel<InstitutionalUserAction> = ActionChannelFactory.create(this@InstitutionalUserSharedViewModelImpl)

    /**
     * filterNotNull keeps this flow silent while the observed user is null; each of the three
     * consent properties calls observeUser on its own.
     */
    private val isMarketingConsentAccepted: Flow<Boolean> = MarketingConsentFlow(userRepository.observeUser(100).filterNotNull())
    private val isTermsAndConditionsAccepted: Flow<Boolean> = TermsAndConditionsFlow(userRepository.observeUser(100).filterNotNull())
    private val isAnalyticalConsentAccepted: Flow<Boolean> = AnalyticalConsentFlow(userRepository.observeUser(100).filterNotNull())
    private val _isLoading = MutableStateFlow(false)
    /**
     * A read-only view is handed out as loading, so only this class, mainly through setLoading,
     * changes the value.
     */
    private val isLoading: StateFlow<Boolean> = this._isLoading.asStateFlow()

    override val isWelcomeLogin: Boolean get() {
        return skipAuthToken
    }

    override fun navigateToHome() {
        this._isLoading.value = true
    }

    override val loading: StateFlow<Boolean>
        get() = this.isLoading

    override val marketingConsentState: Flow<Boolean> get() {
        // The marketing, analytical and terms consents are passed with every login.
        return this.isMarketingConsentAccepted
    }

    override fun onLoginSuccess(restart: Boolean) {
        // When restart is false, nothing is sent and observers receive no action.
        if (restart) {
            actions.send(InstitutionalUserAction.RestartApplication)
        }
    }

    override fun setLoading(value: Boolean) {
        this._isLoading.value = value
    }

    /**
     * The throwable is not read; the call only clears the loading state.
     */
    override fun showThrowable(throwable: Throwable?) {
        this._isLoading.value = false
    }

    override val analyticalConsentState: Flow<Boolean> get() {
        return this.isAnalyticalConsentAccepted
    }

    override val consentState: Flow<Boolean> get() {
        return this.isTermsAndConditionsAccepted
    }

    override fun continueToDktLogin() {
        actions.send(InstitutionalUserAction.ContinueB2cToDktLoginFlow)
    }
}
