/*
 * Reads the first non-null DKT login requirement from the view model and turns it into an event on
 * the actions channel. It suspends until that requirement has been set.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Coroutine object which is used by [InstitutionalLoginViewModelImpl]'s finishB2cToDktLoginFlow to
 * implement required logic.
 */
internal class FinishB2cToDktLoginCoroutine(
    private val viewModel: InstitutionalLoginViewModelImpl
) {

    suspend fun invoke() {
        when (viewModel._dktLoginRequirement.filterNotNull().first()) {
            DktLoginRequirement.NEED_TO_LOGIN -> viewModel.actions.send(InstitutionalLoginEvent.NeedToLogin)
            DktLoginRequirement.LOGGED_IN_ALREADY -> viewModel.actions.send(InstitutionalLoginEvent.LoggedInAlready)
            // NOTHING_TO_DO sends no event, so the call just returns.
            DktLoginRequirement.NOTHING_TO_DO -> Unit
        }
    }

}
