/*
 * Loads price communication details for the current product and publishes them, while driving the
 * screen through actions. setProduct writes a state flow. A ProductCollector started in init
 * watches that flow and launches getBrabeDexDetails for each non-null product, cancelling the
 * earlier load. Loaded details go to brabeDexDetails. When a load's flow completes, the view model
 * sends actions that lock dragging, wait, then unlock it.
 */
package app.brabedex

import action.ActionChannel
import action.ActionChannelFactory
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.billing.Product
import app.crashlytics.Crashlytics
import errorhandling.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import pricing.PriceCommunicationDetails
import product.ProductRepository
import app.user.repository.UserRepository

class BrabeDexViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val productRepository: ProductRepository
) : BaseViewModel(crashlytics, userRepository), BrabeDexView {

    /**
     * It starts at null, so nothing loads until setProduct is called. A StateFlow also drops a
     * value equal to the current one, so setting an equal product does not load again.
     */
    private val _currentProduct = MutableStateFlow<Product?>(
        null
    )

    val currentProduct = _currentProduct.asStateFlow()

    private val _brabeDexDetails = MutableStateFlow<PriceCommunicationDetails?>(null)
    override val brabeDexDetails = _brabeDexDetails.asStateFlow()

    override val actions = ActionChannelFactory.create<BrabeDexAction>(this)
    override fun getActionChannel(): ActionChannel<BrabeDexAction> {
        return actions
    }

    init {
        viewModelScope.launch {
            currentProduct.collect(
                ProductCollector(
                    this@BrabeDexViewModelImpl
                )
            )
        }
    }

    override fun setProduct(product: Product) {
        _currentProduct.value = product
    }

    /**
     * The block given to retry launches this same method again for the same product in
     * viewModelScope.
     */
    internal suspend fun getBrabeDexDetails(product: Product) {
        val def = productRepository.getPriceDetails(product).processErrors {
            retry("getBrabeDexDetails") {
                viewModelScope.launch {
                    getBrabeDexDetails(product)
                }
            }
        }


        // Once loading ends, successful or not, dragging is re-enabled after a short transition.
        def.onCompletion {
            actions.send(BrabeDexAction.DisableDraggingAndStartTransition)
            delay(300)
            actions.send(BrabeDexAction.EnableDragging)
        }.collect {
            _brabeDexDetails.value = it
        }
    }

    override fun navigateToMoreAboutPriceAndSavings() {
        actions.send(BrabeDexAction.NavigateToMoreAboutPriceAndSavings)
    }

    override fun close() {
        actions.send(BrabeDexAction.Close)
    }
}
