/*
 * Handles a failed trial login. API errors with one of the listed codes open promotion code entry,
 * and any other error runs trialLoginFlow again in the view model's scope.
 */
package login

import androidx.lifecycle.viewModelScope
import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.launch

class OnTrialLoginFailed(private val viewModel: AuthViewModel) {
    fun handle(error: Throwable) {
        // Code 608 is also in this list, so here it leads to promotion code entry.
        if (error is BelririaApiError && error.code in listOf(602, 606, 609, 616, 608)) {
            viewModel.authActions.send(AuthenticationAction.NavigateToPromotionCode)
        } else {
            viewModel.viewModelScope.launch {
                viewModel.trialLoginFlow()
            }
        }
    }
}
