package app.brabedex

import androidx.lifecycle.viewModelScope
import com.belriria.student.model.billing.Product
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Starts one price details load per non-null product emitted.
 */
class ProductCollector(private val viewModel: BrabeDexViewModelImpl) : FlowCollector<Product?> {

    override suspend fun emit(value: Product?) {
        value?.let {
            // Launching instead of suspending lets loads for earlier products keep running
            // alongside newer ones.
            viewModel.viewModelScope.launch {
                viewModel.getBrabeDexDetails(it)
            }
        }
    }
}
