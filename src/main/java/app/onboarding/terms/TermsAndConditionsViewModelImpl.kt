/*
 * Holds the onboarding terms screen's checkbox states as StateFlows, derives the continue button
 * and the agree-all flag from them, and turns clicks into navigation actions. Each single toggle
 * flips one flag and then recomputes agree-all, while the agree-all toggle copies its new value
 * onto all four flags. The terms type, set by the view, picks which pair of document URLs is
 * opened and whether consent choices are tracked and saved on continue. The link and continue
 * handlers run in viewModelScope and emit their result through the actions channel.
 */
package app.onboarding.terms

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import analytics.AnalyticsEvent
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.User
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TermsAndConditionsViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val publicAdministrationTaCUrl: String,
    private val publicAdministrationPPUrl: String,
    private val analytics: Analytics,
) : BaseViewModel(crashlytics, userRepository), TermsAndConditionsViewModel {

    override val actions: ActionChannel<TermsAndConditionsAction> = ActionChannelFactory.create(this)

    /**
     * Every checkbox starts unchecked, so continue and agree-all both start disabled.
     */
    private val _termsAndConditionState = MutableStateFlow(false)
    private val termsAndConditionState = _termsAndConditionState.asStateFlow()
    private val _privacyPolicyState = MutableStateFlow(false)
    private val privacyPolicyState = _privacyPolicyState.asStateFlow()
    private val _marketingConsentState = MutableStateFlow(false)
    private val marketingConsentState = _marketingConsentState.asStateFlow()
    private val _analyticalConsentState = MutableStateFlow(false)
    private val analyticalConsentState = _analyticalConsentState.asStateFlow()
    private val _agreeAllState = MutableStateFlow(false)
    private val agreeAllState = _agreeAllState.asStateFlow()

    // Continuing only requires the terms and the privacy policy; the consents are optional.
    private val buttonState = combine(
        termsAndConditionState,
        privacyPolicyState,
    ) { terms, privacy -> terms && privacy }.stateIn(viewModelScope, sharingStarted, false)
    /**
     * Defaults to B2C until setTermsType is called, so the B2C URLs and the saving path apply if
     * the view never sets a type.
     */
    private val _termsAndConditionsType = MutableStateFlow(TermsAndConditionsType.B2C)
    private val termsAndConditionsType = _termsAndConditionsType.asStateFlow()

    override fun observeIsContinueEnabled(): StateFlow<Boolean> = buttonState

    override fun observeTermsAndConditionState(): StateFlow<Boolean> = termsAndConditionState

    override fun observeMarketingConsentState(): StateFlow<Boolean> = marketingConsentState

    override fun observeAnalyticalConsentState(): StateFlow<Boolean> = analyticalConsentState

    override fun observeAgreeAllState(): StateFlow<Boolean> = agreeAllState

    override fun observePrivacyPolicyState(): StateFlow<Boolean> = privacyPolicyState

    override fun setTermsType(termsAndConditionsType: TermsAndConditionsType) {
        _termsAndConditionsType.value = termsAndConditionsType
    }
    override fun observeTermsType(): StateFlow<TermsAndConditionsType> = termsAndConditionsType

    /**
     * Flips the analytical consent flag, which is the fourth flag agree-all depends on.
     */
    override fun toggleDataProcessing() {
        _analyticalConsentState.value = analyticalConsentState.value.not()
        updateAgreeAllState()
    }

    override fun toggleTermsAndCondition() {
        _termsAndConditionState.value = termsAndConditionState.value.not()
        updateAgreeAllState()
    }

    override fun togglePrivacyPolicy() {
        _privacyPolicyState.value = privacyPolicyState.value.not()
        updateAgreeAllState()
    }

    override fun toggleMarketingConsent() {
        _marketingConsentState.value = marketingConsentState.value.not()
        updateAgreeAllState()
    }

    /**
     * Flips the agree-all flag and copies its new value to all four consents. For example, with
     * only terms checked, agree-all goes from false to true and all four become true, and a second
     * call clears them all. Because the flags then match agree-all, no recompute is needed here.
     */
    override fun toggleAgeConsent() {
        _agreeAllState.value = agreeAllState.value.not()
        _termsAndConditionState.value = agreeAllState.value
        _privacyPolicyState.value = agreeAllState.value
        _marketingConsentState.value = agreeAllState.value
        _analyticalConsentState.value = agreeAllState.value
    }

    /**
     * True only when all four flags are true. With terms, privacy and marketing checked but
     * analytics not, it stays false even though continue is enabled.
     */
    fun updateAgreeAllState() {
        _agreeAllState.value = termsAndConditionState.value && privacyPolicyState.value &&
            marketingConsentState.value && analyticalConsentState.value
    }

    override fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            // first() on a StateFlow returns its current value at once. This when is an
            // expression, so it must stay exhaustive: a new terms type needs a URL here and in
            // onTermsClicked.
            val url = when (termsAndConditionsType.first()) {
                TermsAndConditionsType.B2C -> privacyPolicyUrl
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> publicAdministrationPPUrl
            }
            actions.send(TermsAndConditionsAction.NavigateToWebView(url))
        }
    }

    override fun onTermsClicked() {
        viewModelScope.launch {
            val url = when (termsAndConditionsType.first()) {
                TermsAndConditionsType.B2C -> termsAndConditionsUrl
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> publicAdministrationTaCUrl
            }
            actions.send(TermsAndConditionsAction.NavigateToWebView(url))
        }
    }

    override fun onContinueClicked() {
        viewModelScope.launch {
            // Only B2C tracks acceptance and saves the choices, while PUBLIC_ADMINISTRATION goes
            // straight to Continue. Saving finishes before Continue is sent, so if it throws, the
            // coroutine ends and no Continue is emitted.
            if (termsAndConditionsType.first() == TermsAndConditionsType.B2C) {
                analytics.track(AnalyticsEvent.Terms(AnalyticsEvent.Terms.Type.TERMS_ACCEPTED))
                updateUserWithConsentChoices()
            }

            actions.send(TermsAndConditionsAction.Continue)
        }
    }

    // Stores the current checkbox choices on the user.
    private suspend fun updateUserWithConsentChoices() {
        // The copy keeps every other user field and replaces only the four consent flags.
        // Agree-all is derived from them, so it is not stored.
        val user: User = userRepository.getCurrentUser().copy(
            termsAndConditionsAccepted = termsAndConditionState.value,
            privacyPolicyAccepted = privacyPolicyState.value,
            marketingConsent = marketingConsentState.value,
            analyticalConsent = analyticalConsentState.value,
        )
        userRepository.persistUser(user)
    }
}
