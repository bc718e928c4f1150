package app.brabedex

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Starts one price details load per non-null product emitted.
 */
class ProductCollector(private val viewModel: BrabeDexViewModelImpl) : FlowCollector<Product?> {

    private var detailsJob: Job? = null

    override suspend fun emit(value: Product?) {
        value?.let {
            // Launching instead of suspending keeps the collector free; a newer product
            // cancels the load for the earlier one.
            detailsJob?.cancel()
            detailsJob = viewModel.viewModelScope.launch {
                viewModel.getBrabeDexDetails(it)
            }
        }
    }
}
