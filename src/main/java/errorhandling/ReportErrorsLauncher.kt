package errorhandling

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * When errors are to be reported, launch the process on a coroutine scope.
 */
class ReportErrorsLauncher(
    private val viewModel: BaseViewModelImpl,
    private val callbacks: BaseViewModelImpl.ErrorParams,
) : () -> Unit {
    override fun invoke() {
        // The report runs in the view model scope, so it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = ReportErrorsInGroupCoroutine(callbacks))
    }
}
