/*
 * Three suspending extension functions of the welcome fragment. Each collects one stream until its
 * coroutine is cancelled, so each needs its own coroutine. Navigation actions go to the shared
 * onboarding view model or to the login sheet, error events go to a collector, and the shared
 * onboarding type flows back into the screen's own view model.
 */
package com.belriria.student.feature.onboarding.welcome

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.AuthenticationProvider
import errorhandling.FragmentEventCollector
import kotlinx.coroutines.coroutineScope
import onboarding.welcome.WelcomeAction
import onboarding.welcome.WelcomeToThirdPartyLoginAction

/**
 * Carries out the welcome screen's taps: the login-method sheet opens from here, the logins go
 * through the shared onboarding view model.
 */
suspend fun WelcomeFragment.observeNavigation() {
    viewModel.actions.collect { action ->
        when (action) {
            WelcomeAction.LoginOptions -> {
                // The shared view model gets the sheet's type before navigation, so the type is
                // already set when the sheet opens.
                sharedViewModel.onThirdPartyLoginTypeChanged(ThirdPartyLoginType.Welcome)
                findNavController().navigate(WelcomeToThirdPartyLoginAction(ThirdPartyLoginType.Welcome))
            }
            // KRÉTA accounts sign in through the DKT identity provider.
            WelcomeAction.Kreta -> sharedViewModel.onAuthButtonClicked(AuthenticationProvider.DKT)
            WelcomeAction.PublicAdministration -> sharedViewModel.openPublicAdministrationTerms()
            // Kreta and Dkt lead to the same sign-in call.
            WelcomeAction.Dkt -> sharedViewModel.onAuthButtonClicked(AuthenticationProvider.DKT)
            WelcomeAction.Continue -> sharedViewModel.onAuthButtonClicked(AuthenticationProvider.TRIAL)
        }
    }
}

/**
 * Carries out the error actions the welcome view model sends.
 */
suspend fun WelcomeFragment.observeEvents() = coroutineScope {
    // The collector is bound to this fragment and runs in this scope, which lasts as long as the
    // collection does.
    FragmentEventCollector(this@observeEvents, null)(this)
}

/**
 * Keeps the welcome screen's appearance on the onboarding type the shared view model works out.
 */
suspend fun WelcomeFragment.observeResults() {
    // Each new type is pushed into the screen's view model; the collection never ends on its own.
    sharedViewModel.onboardingType.collect { viewModel.setOnboardingType(it) }
}
