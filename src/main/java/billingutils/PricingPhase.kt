package billingutils

import com.android.billingclient.api.ProductDetails

/**
 * The price a subscription renews at: the last pricing phase of its first offer, after any free
 * or introductory phases.
 */
fun List<ProductDetails.SubscriptionOfferDetails>.pricingPhase(): ProductDetails.PricingPhase? =
    firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
