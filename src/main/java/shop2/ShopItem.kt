package shop2

import com.belriria.student.model.billing.Product

/**
 * A row of the shop.
 */
sealed class ShopItem {
    /**
     * A product with its store price, and the free trial its subscription starts with, if any.
     */
    data class ProductItem(val product: Product, val title: String, val price: String, val trialPeriod: String?) : ShopItem()

    /**
     * The question that opens the trial explainer.
     */
    data object TrialFaq : ShopItem()
}
