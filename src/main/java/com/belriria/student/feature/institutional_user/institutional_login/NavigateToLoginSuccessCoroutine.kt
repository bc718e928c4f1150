/*
 * After a login, re-saves the current user and navigates to one of two success steps, chosen by
 * whether that user is a trial user.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.first

class NavigateToLoginSuccessCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl,
) {

    suspend operator fun invoke() {
        val user = viewModel.userRepository.getCurrentUser()
        // The flag is read before restoreUser runs, so the chosen step reflects the user fetched
        // first.
        val isTrialUser = user.isUnknownTimeTraveller
        viewModel.userRepository.restoreUser()
        // Backs up the user object fetched before the restore.
        viewModel.userRepository.backupUser(user = user)
        val navigationEvent =
            if (isTrialUser) InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser
            else InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser
        viewModel.actionChannel.send(
            event = InstitutionalLoginEvent.Navigate(
                navigationEvent = navigationEvent,
                isPro = viewModel.isPro.first(),
                dktLoginRequirement = viewModel.dktLoginRequirement.first(),
            )
        )
    }
}
