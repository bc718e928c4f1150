/*
 * Extension for BaseActivity that turns each AuthenticationAction emitted by the view model's
 * Authenticator into navigation or a call back into the authenticator. The actions come from
 * Authenticator.navigator and are collected in a coroutine started through LifecycleLauncher for
 * this activity. Several actions are handled only in certain activity types; the inner when
 * expressions have no else branch, so in any other activity those actions do nothing.
 */
package login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import choice.ChoiceDirections
import com.application.xeropan.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.feature.institutional_user.InstitutionalUserActivity
import com.belriria.student.feature.institutional_user.InstitutionalUserActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.onboarding.OnboardingActivity
import errorhandling.BaseActivity
import launcher.LifecycleLauncher
import navigation.NavigationHelper
import navutils.navigateClearing
import navutils.navigateTo
import branoLor.BranoLorChoiceDirections
import settings.SettingsChoiceDirections
import welcome.WelcomeInfoDirections

/**
 * Performs actions received from [Authenticator.navigator].
 */
fun BaseActivity.subscribeToAuthenticationActions() {
    // The safe cast returns early when the view model is not an Authenticator, so nothing is
    // collected for such activities.
    val authenticator = viewModel as? Authenticator ?: return

    LifecycleLauncher.launch(this) {
        // Actions are handled one at a time in the order they are emitted.
        authenticator.navigator.collect { action ->
            when (action) {
                // Inside the coroutine lambda, plain this is not the activity, so the labelled
                // this@subscribeToAuthenticationActions is needed to pass the activity itself.
                AuthenticationAction.NavigateToGoogleLogin -> authenticator.startLogin(this@subscribeToAuthenticationActions)
                // The Facebook action is routed to showRegistration, not to a login call.
                AuthenticationAction.NavigateToFacebookLogin -> authenticator.showRegistration(
                    this@subscribeToAuthenticationActions
                )
                // The activity is handed over so the authenticator can start the Dkt login from
                // it.
                AuthenticationAction.NavigateToDktLogin -> authenticator.onDktLoginStarted(
                    this@subscribeToAuthenticationActions
                )
                is AuthenticationAction.ShowChangeB2CProfileDialog -> {
                    // The dialog destination depends on the host. SettingsActivity and
                    // ShopActivity push a choice screen on fragment_container. OnboardingActivity
                    // navigates clearing up to ChoiceFragment on its own container.
                    when (this@subscribeToAuthenticationActions) {
                        is SettingsActivity -> navigateTo(
                            findNavController(R.id.fragment_container),
                            SettingsChoiceDirections(
                                action.choiceType
                            )
                        )
                        is ShopActivity -> navigateTo(
                            findNavController(R.id.fragment_container),
                            BranoLorChoiceDirections(action.choiceType)
                        )
                        is OnboardingActivity -> navigateClearing(
                            findNavController(R.id.onboarding_fragment_container),
                            ChoiceDirections(action.choiceType),
                            ChoiceFragment::class
                        )
                    }
                }
                // This branch does not check the activity type and always uses
                // onboarding_fragment_container with the fixed ChangeDktProfile choice.
                AuthenticationAction.ShowChangeFromDktToOtherDktProfileDialog -> navigateClearing(
                    findNavController(R.id.onboarding_fragment_container),
                    ChoiceDirections(ChoiceType.ChangeDktProfile),
                    ChoiceFragment::class
                )
                is AuthenticationAction.ShowChangeFromB2cToDktProfileDialog -> {
                    // Only OnboardingActivity reacts. It opens the institutional user screen with
                    // its own navigation intent, in B2cToDktLogin mode, with LOGGED_IN_ALREADY and
                    // the action's isPro flag.
                    when (this@subscribeToAuthenticationActions) {
                        is OnboardingActivity -> NavigationHelper.startInstitutionalUser(
                            this@subscribeToAuthenticationActions,
                            this@subscribeToAuthenticationActions.getNavigationIntent(),
                            InstitutionalUserActivityMode.B2cToDktLogin(
                                DktLoginRequirement.LOGGED_IN_ALREADY,
                                action.isPro
                            )
                        )
                    }
                }
                // The smart cast to InstitutionalUserActivity means continueToDktLogin is called
                // on that activity's own view model.
                AuthenticationAction.ContinueB2CToDktLoginFlowWithDktUser -> {
                    when (this@subscribeToAuthenticationActions) {
                        is InstitutionalUserActivity -> viewModel.continueToDktLogin()
                    }
                }

                // Only OnboardingActivity opens promotion code entry, through a fixed navigation
                // action id.
                AuthenticationAction.NavigateToPromotionCode -> {
                    when (this@subscribeToAuthenticationActions) {
                        is OnboardingActivity -> navigateTo(
                            findNavController(R.id.onboarding_fragment_container),
                            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_promotionCodeFragment2),
                        )
                    }
                }
                is AuthenticationAction.NavigateToAlreadyPro -> {
                    when (this@subscribeToAuthenticationActions) {
                        is OnboardingActivity -> {
                            // The message carried by the action is shown on the info screen as
                            // UserAlreadyPro.
                            navigateTo(
                                this@subscribeToAuthenticationActions.findNavController(R.id.onboarding_fragment_container),
                                WelcomeInfoDirections(InfoType.UserAlreadyPro(action.message))
                            )
                        }
                    }
                }
                is AuthenticationAction.NavigateToPublicAdministrationLogin -> {
                    // This branch works from any activity. No navigation intent is passed, and
                    // both tokens are forwarded unchanged.
                    NavigationHelper.startInstitutionalUser(
                        this@subscribeToAuthenticationActions,
                        null,
                        InstitutionalUserActivityMode.PublicAdministrationLogin(
                            action.publicAdministrationAuthToken,
                            action.pollToken
                        )
                    )
                }
                is AuthenticationAction.NavigateToPublicAdministrationError -> {
                    // The error mode carries the auth token and the original throwable to the
                    // institutional user screen.
                    NavigationHelper.startInstitutionalUser(
                        this@subscribeToAuthenticationActions,
                        null,
                        InstitutionalUserActivityMode.PublicAdministrationError(
                            action.authToken,
                            action.throwable
                        )
                    )
                }
            }
        }
    }
}
