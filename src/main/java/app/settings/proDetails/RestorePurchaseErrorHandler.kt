package app.settings.proDetails

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.network.error.BelririaApiError

class RestorePurchaseErrorHandler(private val viewModel: ProDetailsViewModelImpl) {
    // Returns false if the error was a restore purchase error and was handled, true otherwise.
    suspend operator fun invoke(error: Throwable): Boolean {
        // Only API error code 625 is handled here; every other error is left to the caller.
        if (error is BelririaApiError && error.code == 625) {
            viewModel.actions.trySend(ProDetailsAction.ShowInfo(InfoType.RestorePurchaseError(error.message)))
            // Returning false marks the error as handled.
            return false
        }

        return true
    }
}
