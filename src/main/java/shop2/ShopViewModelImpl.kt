/*
 * Drives the shop screen. Products load from ProductRepository into items, with loadingState true
 * meanwhile. Row taps become ShopAction values on actions, and purchase runs the repository's
 * purchase flow and stores the user it returns. Store errors that the repository reports at any
 * time during the view model's life become ShowStoreError.
 */
package shop2

import action.ActionChannel
import action.ActionChannelFactory
import analytics.Analytics
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import billingutils.pricingPhase
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.ProductType
import com.belriria.student.model.billing.sales.SalesPosition
import errorhandling.BaseViewModel
import java.time.Period
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import product.ProductRepository

/**
 * The shop: the products on sale with their store prices; a tap opens the store's purchase screen,
 * and a purchase the server verified as paid welcomes the new Pro user. A store that cannot be
 * reached shows the store error.
 */
class ShopViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private val productRepository: ProductRepository,
    private val analytics: Analytics,
    private val termsUrl: String,
    private val ppUrl: String,
    private val appSettingsRepository: AppSettingsRepository,
) : BaseViewModel(crashlytics, userRepository), ShopViewModel {

    private val _loadingState = MutableStateFlow(false)
    override val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    private val _items = MutableStateFlow<List<ShopItem>>(emptyList())
    override val items: StateFlow<List<ShopItem>> = _items.asStateFlow()

    override val actions: ActionChannel<ShopAction> = ActionChannelFactory.create(this)

    private var source: SalesPosition? = null

    init {
        viewModelScope.launch {
            productRepository.billingErrorCode.filterNotNull().collect { actions.send(ShopAction.ShowStoreError) }
        }
    }

    override fun setSource(source: SalesPosition?) {
        this.source = source
    }

    /**
     * Loads the products once; a refresh loads them again.
     */
    override fun onStart() {
        // After a successful load the items are never empty, since the trial question is always
        // appended, so later starts skip loading. After a failed load the list is still empty, and
        // the next start tries again. Example: the first start loads, and returning to a screen
        // showing [product, product, TrialFaq] does nothing.
        if (_items.value.isEmpty() && !_loadingState.value) {
            loadProducts()
        }
    }

    override fun onRefresh(activity: Activity) = loadProducts()

    /**
     * Each call starts its own collection. loadingState goes true when the collection starts and
     * false when it ends, whether it finished or failed. Errors are handed to processErrors with a
     * retry that calls loadProducts again.
     */
    private fun loadProducts() {
        viewModelScope.launch {
            productRepository.getStoreProducts()
                .onStart { _loadingState.value = true }
                .onCompletion { _loadingState.value = false }
                .processErrors { retry("loadProducts") { loadProducts() } }
                .collect { products ->
                    _items.value = products.map { (product, details) ->
                        val offer = details.subscriptionOfferDetails
                        // The trial is the first zero-priced pricing phase of the first
                        // subscription offer. One-time products have no offer, so their trial is
                        // null and their price comes from the one-time offer. The ISO-8601 billing
                        // period becomes its days, e.g. "P7D" gives "7".
                        val trial = offer?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros == 0L }
                        ShopItem.ProductItem(
                            product = product,
                            title = details.name,
                            price = offer?.pricingPhase()?.formattedPrice ?: details.oneTimePurchaseOfferDetails!!.formattedPrice,
                            trialPeriod = trial?.let { Period.parse(it.billingPeriod).days.toString() },
                        )
                    } + ShopItem.TrialFaq
                }
        }
    }

    /**
     * No support chat is in this build, so the chatbot button leads nowhere.
     */
    override fun onChatbotClick() = Unit

    override fun onItemClicked(item: ShopItem) {
        when (item) {
            // The family product is bought from its info sheet, which hands it back when it closes.
            is ShopItem.ProductItem -> actions.send(
                if (item.product.type == ProductType.FAMILY) ShopAction.ShowFamilyProductInfo(item.product) else ShopAction.StartPurchase(item.product)
            )
            ShopItem.TrialFaq -> actions.send(ShopAction.ShowTrialExplainer)
        }
    }

    override fun onPriceClicked(product: Product) {
        actions.send(ShopAction.ShowPriceCommunication(product))
    }

    /**
     * Each call runs its own purchase flow over the given activity, with loadingState true until
     * that flow ends. A retry from processErrors repeats the purchase with the same activity and
     * product.
     */
    override fun purchase(activity: Activity, product: Product) {
        viewModelScope.launch {
            productRepository.purchase(activity, product)
                .onStart { _loadingState.value = true }
                .onCompletion { _loadingState.value = false }
                .processErrors { retry("purchase") { purchase(activity, product) } }
                .collect { user ->
                    // Null: the purchase screen ended unpaid. A pending purchase leaves the user
                    // without Pro until it is verified.
                    user ?: return@collect
                    // Any returned user is stored, Pro or not, and only a Pro user brings the
                    // welcome.
                    userRepository.persistUser(user)
                    if (user.isPro) {
                        actions.send(ShopAction.ShowProWelcome)
                    }
                }
        }
    }

    /**
     * The family info sheet hands its product back here, and this starts the purchase that the row
     * tap held back.
     */
    override fun onFamilyProductSelected(product: Product) {
        actions.send(ShopAction.StartPurchase(product))
    }

    /**
     * A restored purchase made the user Pro: the shop has nothing more to sell.
     */
    override fun onRestorePurchaseSuccess() {
        actions.send(ShopAction.Close)
    }
}
