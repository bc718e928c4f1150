package errorhandling

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * When errors are to be retried, launch the process on a coroutine scope.
 */
class RetryErrorsLauncher(
    private val viewModel: BaseViewModelImpl,
    private val callbacks: BaseViewModelImpl.ErrorParams,
) : () -> Unit {
    override fun invoke() {
        // The retry runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = RetryErrorsInGroupCoroutine(callbacks))
    }
}
