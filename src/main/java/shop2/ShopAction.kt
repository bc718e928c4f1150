/*
 * One-shot actions that ShopViewModelImpl sends through ShopViewModel.actions, for the shop screen
 * to carry out.
 */
package shop2

import com.belriria.student.model.billing.Product

/**
 * One-shot actions of the shop screen.
 */
sealed class ShopAction {
    /** The store's purchase screen is opened for the product. */
    data class StartPurchase(val product: Product) : ShopAction()

    /** A verified purchase made the user Pro. */
    data object ShowProWelcome : ShopAction()

    /** The store could not be reached. */
    data object ShowStoreError : ShopAction()

    /**
     * Sent when the trial question row, ShopItem.TrialFaq, is tapped.
     */
    data object ShowTrialExplainer : ShopAction()

    /** The family product is explained before it is bought. */
    data class ShowFamilyProductInfo(val product: Product) : ShopAction()

    /** How the product's price is made up and what it saves. */
    data class ShowPriceCommunication(val product: Product) : ShopAction()

    /**
     * Sent by onRestorePurchaseSuccess.
     */
    data object Close : ShopAction()
}
