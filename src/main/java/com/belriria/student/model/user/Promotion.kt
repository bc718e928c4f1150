package com.belriria.student.model.user

import com.belriria.student.model.billing.Product

/**
 * A promotion offered to the user. bestDealProduct is null when the promotion has no best deal.
 */
data class Promotion(
    val bestDealProduct: Product?,
)
