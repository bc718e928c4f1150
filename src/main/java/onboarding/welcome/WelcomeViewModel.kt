/*
 * Contract for the welcome screen's view model, which exposes an appearance state and emits
 * WelcomeAction events from button callbacks.
 */
package onboarding.welcome

import action.ActionSource
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import onboarding.OnboardingType

interface WelcomeViewModel : ViewModelContract, ActionSource<WelcomeAction> {
    val appearance: StateFlow<WelcomeAppearance>

    fun onLoginOptionsClicked()
    fun onKretaButtonClicked()
    fun onContinueButtonClicked()
    fun setOnboardingType(onboardingType: OnboardingType)
}
