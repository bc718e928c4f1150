/*
 * Contract between the terms screen and its view model: toggle and click methods take user input,
 * StateFlow observers expose each checkbox, the agree-all and continue-enabled states and the
 * terms type, and the inherited action source supplies the one-off actions that the subscriber
 * collects.
 */
package app.onboarding.terms

import action.ActionSource
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface TermsAndConditionsViewModel : ViewModelContract, ActionSource<TermsAndConditionsAction> {
    fun observeAgreeAllState(): StateFlow<Boolean>
    fun toggleTermsAndCondition()
    fun onTermsClicked()
    fun onPrivacyPolicyClicked()
    fun onContinueClicked()
    fun setTermsType(termsType: TermsAndConditionsType)
    fun observeTermsAndConditionState(): StateFlow<Boolean>
    fun observePrivacyPolicyState(): StateFlow<Boolean>
    fun observeMarketingConsentState(): StateFlow<Boolean>
    fun observeIsContinueEnabled(): StateFlow<Boolean>
    fun observeAnalyticalConsentState(): StateFlow<Boolean>
    fun toggleDataProcessing()
    fun observeTermsType(): StateFlow<TermsAndConditionsType>
    fun toggleMarketingConsent()
    fun toggleAgeConsent()
    fun togglePrivacyPolicy()
}
