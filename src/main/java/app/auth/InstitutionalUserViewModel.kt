/*
 * Adds a settable loading flag and a continue-to-login command to the Authenticator contract, with
 * actions emitted as InstitutionalUserAction.
 */
package app.auth

import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import login.Authenticator
import action.ActionSource

interface InstitutionalUserViewModel : Authenticator, ViewModelContract, ActionSource<InstitutionalUserAction> {
    val loading: StateFlow<Boolean>

    fun setLoading(value: Boolean)

    fun continueToDktLogin()
}
