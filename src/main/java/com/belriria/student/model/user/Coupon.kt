package com.belriria.student.model.user

/**
 * The coupon behind a promotion code.
 */
data class Coupon(
    val type: CouponType,
)
