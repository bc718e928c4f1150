/*
 * These extensions turn the institutional login view model's flows into effects on the fragment.
 * One mirrors the loading flag onto the navigator. The other maps each event to a navigator call,
 * a browser intent, finishing the activity, or a replacement of this screen with new arguments.
 * Both return suspend blocks, so the caller picks the scope, and collection lasts until that scope
 * is cancelled. Every step change goes through showStep, which rebuilds this same destination
 * instead of stacking screens.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import cj.InstitutionalLoginArgs
import com.application.xeropan.R
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.CoroutineScope

/**
 * The screen's loading is the institutional user screen's.
 */
fun InstitutionalLoginFragment.observeLoginState(): suspend CoroutineScope.() -> Unit = {
    viewModel.isLoading.collect { navigator.setLoading(it) }
}

/**
 * Carries out the view model's events: the DKT login, the next step (a new screen with its
 * arguments, in place of this one), the FAQ of the subscription's cancel, the public
 * administration login's end, or closing.
 */
fun InstitutionalLoginFragment.observeLoginEvents(): suspend CoroutineScope.() -> Unit = {
    viewModel.getActions().collect { event ->
        when (event) {
            InstitutionalLoginEvent.NeedToLogin -> {
                // The provider has to be set before startLogin, because startLogin begins the
                // login of whichever provider is selected.
                navigator.selectAuthProvider(AuthenticationProvider.DKT)
                navigator.startLogin()
            }
            // These three end the flow by finishing the activity, not by popping back to an
            // earlier step.
            InstitutionalLoginEvent.B2cToDktLoginSecondary,
            InstitutionalLoginEvent.CloseInstitutionalLogin,
            InstitutionalLoginEvent.PublicAdministrationAuthErrorSecondary -> requireActivity().finish()
            // The logged-in user starts the app again.
            InstitutionalLoginEvent.PublicAdministrationAuthSuccess -> navigator.onLoginSuccess(true)
            // A Pro user logged in with DKT is offered to cancel the subscription.
            is InstitutionalLoginEvent.LoginSuccess -> showStep(
                InstitutionalLoginArgs(InstitutionalLoginStep.CancelSubscription, event.dktLoginRequirement, event.isPro, cancelSubscriptionFaqType = event.cancelSubscriptionFaqType)
            )
            // The screen stays where it is; the view model runs its opening logic again to decide
            // the next step.
            InstitutionalLoginEvent.LoggedInAlready -> viewModel.onScreenOpened()
            is InstitutionalLoginEvent.Navigate -> showStep(InstitutionalLoginArgs(event.navigationEvent, event.dktLoginRequirement, event.isPro))
            is InstitutionalLoginEvent.CancelSubscriptionFaq -> openFaq(event.cancelSubscriptionFaqType)
            is InstitutionalLoginEvent.CancelSubscriptionFaqSecondary -> openFaq(event.cancelSubscriptionFaqType)
            is InstitutionalLoginEvent.CancelSubscriptionFaqClosed -> showStep(
                InstitutionalLoginArgs(event.step, event.dktLoginRequirement, event.isPro, cancelSubscriptionFaqType = event.cancelSubscriptionFaqType)
            )
            is InstitutionalLoginEvent.Update -> showStep(
                InstitutionalLoginArgs(event.step, event.dktLoginRequirement, event.isPro, event.publicAdministrationAuthToken, cancelSubscriptionFaqType = event.faqType)
            )
        }
    }
}

/**
 * Each call navigates to the fragment's own destination with fresh arguments. It pops the current
 * instance inclusively, so the back stack holds only one login step and back never returns to an
 * earlier one.
 */
private fun InstitutionalLoginFragment.showStep(args: InstitutionalLoginArgs) {
    findNavController().navigate(R.id.institutionalLoginFragment, args.toBundle(), navOptions {
        popUpTo(R.id.institutionalLoginFragment) { inclusive = true }
    })
}

/**
 * The FAQ opens in the browser; the view model hears when the user comes back from it.
 */
private fun InstitutionalLoginFragment.openFaq(faqType: CancelSubscriptionFaqType) {
    // The FAQ type holds a string resource id; it is resolved in the current locale and opened
    // with ACTION_VIEW, so any app that handles the link may show it.
    resultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(getString(faqType.url))))
}
