/*
 * On any failure, it ignores the throwable and launches a fresh price load in the view model's
 * scope.
 */
package app.settings.proDetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductPriceErrorHandler(
    private val viewModel: ProDetailsViewModelImpl
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        viewModel.viewModelScope.launch {
            ProductPriceLoader(viewModel).invoke()
        }
    }
}
