package com.belriria.student.model.user

/**
 * A promotion code the user has redeemed. The coupon is null when the code carries none.
 */
data class PromotionCode(
    val coupon: Coupon?,
)
