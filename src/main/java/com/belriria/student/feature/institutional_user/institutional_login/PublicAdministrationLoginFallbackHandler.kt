/*
 * Reacts to a public administration login failure by starting
 * InitiatePublicAdministrationLoginCoroutine with the stored code, ignoring the throwable itself.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Coroutine object which is used by [InstitutionalLoginViewModelImpl]'s initiatePublicAdministrationLogin to
 * implement required logic.
 */
internal class PublicAdministrationLoginFallbackHandler(
    private val viewModel: InstitutionalLoginViewModelImpl,
    private val publicAdministrationCode: String
) {

    suspend operator fun invoke(throwable: Throwable) {
        // launch returns at once, so invoke does not wait for the new login attempt.
        viewModel.viewModelScope.launch {
            InitiatePublicAdministrationLoginCoroutine(
                viewModel,
                publicAdministrationCode
            ).invoke()
        }
    }

}
