package app.onboarding.terms

import action.ActionSource
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen state exposed as StateFlows, plus user events, for the terms and conditions screen.
 */
interface TermsAndConditionsViewModel : ViewModelContract, ActionSource<TermsAndConditionsAction> {
    fun observeIsAcceptEnabled(): StateFlow<Boolean>
    fun toggleTermsAndCondition()
    fun onTermsClicked()
    fun onPrivacyPolicyClicked()
    fun onContinueClicked()
    /**
     * Selects which terms content is shown through observeTermsType.
     */
    fun setTermsType(termsType: TermsAndConditionsType)
    fun observeIsEnabled(): StateFlow<Boolean>
    fun observeIsLoading(): StateFlow<Boolean>
    fun observeIsChecked(): StateFlow<Boolean>
    fun observeIsScrolledToEnd(): StateFlow<Boolean>
    fun observeCanContinue(): StateFlow<Boolean>
    fun toggleDataProcessing()
    fun observeTermsType(): StateFlow<TermsAndConditionsType>
    fun toggleMarketingConsent()
    fun toggleAgeConsent()
    fun togglePrivacyPolicy()
}
