/*
 * Names the two kinds of benefit a redeemed coupon can grant.
 */
package com.belriria.student.model.user

/**
 * What a redeemed coupon gives: PRO unlocks Pro at once, DISCOUNT lowers the price of a product.
 */
enum class CouponType {
    PRO,
    DISCOUNT
}
