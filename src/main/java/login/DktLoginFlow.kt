/*
 * Runs a DKT login started from an activity result and decides where to go once it yields a user.
 * The user loaded from the repository before the login is backed up, and home navigation is
 * triggered, when the login flow starts. Errors go through the view model's error processing,
 * whose retry block hands them to DktLoginErrorCoroutine. Each emitted user is passed to
 * DktLoginRedirect together with the earlier user.
 */
package login

import android.app.Activity
import android.content.Intent
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class DktLoginFlow(
    private val viewModel: AuthViewModel,
    private val activity: Activity,
    private val intent: Intent?,
    private val requestCode: Int
) {

    suspend fun run() {
        val user = viewModel.userRepository.getCurrentUser()
        // intent!! throws if the activity result carried no intent, before any login starts.
        val loginFlow = viewModel.authenticator
            .startLoginForResult(activity, intent!!, requestCode)
            .onStart { DktLoginSaveUser(viewModel, user).run() }
        viewModel
            .processErrors(loginFlow) {
                retry("doOnDktLogin") {
                    DktLoginErrorCoroutine(
                        viewModel,
                        activity,
                        intent,
                        requestCode
                    ).run(it)
                }
            }
            .collectLatest { DktLoginRedirect(viewModel, user).run(it) }
    }

    private class DktLoginSaveUser(
        private val viewModel: AuthViewModel,
        private val user: User
    ) {

        suspend fun run() {
            viewModel.userRepository.backupUser(user)
            viewModel.navigateToHome()
        }
    }

    /**
     * Chooses the next step by comparing the user from before the login with the user it produced.
     * For example, a DKT member with no pending deeplink action finishes with onLoginSuccess(true)
     * whatever user came back, while a same-id login that matches no branch ends in
     * onLoginSuccess(false).
     */
    private class DktLoginRedirect(
        private val viewModel: AuthViewModel,
        private val currentUser: User
    ) {

        // The checks look at the user loaded before the login; the actions are emitted for the logged-in user.
        suspend fun run(user: User) {
            when {
                viewModel.dktDeeplinkRedirectAction == null && currentUser.isDktMember -> {
                    viewModel.onLoginSuccess(true)
                }
                currentUser.id != user.id && currentUser.isDktMember -> {
                    viewModel.emitAuthAction(user, AuthenticationAction.ContinueB2CToDktLoginFlowWithDktUser)
                }
                currentUser.id != user.id && !currentUser.isDktMember && currentUser.isOnboardingFinished -> {
                    when (viewModel.dktAuthenticationReceiver) {
                        ViewSource.ONBOARDING -> {
                            if (viewModel.dktDeeplinkRedirectAction != null) {
                                // An id of 0 on the earlier user skips the profile-change dialog
                                // and finishes the login directly.
                                if (currentUser.id != 0L) {
                                    viewModel.emitAuthAction(
                                        user,
                                        AuthenticationAction.ShowChangeFromB2cToDktProfileDialog(currentUser.isPro)
                                    )
                                } else {
                                    viewModel.onLoginSuccess(false)
                                }
                            } else {
                                viewModel.onLoginSuccess(false)
                            }
                        }
                        ViewSource.B2C_TO_DKT_LOGIN -> {
                            viewModel.emitAuthAction(
                                user,
                                AuthenticationAction.ShowChangeFromDktToOtherDktProfileDialog
                            )
                        }
                        else -> {
                            // Any other receiver makes the redirect throw, and the exception
                            // propagates out of run.
                            throw IllegalStateException("DKT login does not supported here!")
                        }
                    }
                }
                else -> {
                    viewModel.onLoginSuccess(false)
                }
            }
        }
    }
}

/**
 * Finishes a DKT login from the result of its authorization activity.
 */
suspend fun AuthViewModel.dktLoginFlow(activity: Activity, intent: Intent?, resultCode: Int) {
    DktLoginFlow(this, activity, intent, resultCode).run()
}
