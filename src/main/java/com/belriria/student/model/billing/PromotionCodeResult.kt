package com.belriria.student.model.billing

import com.belriria.student.model.user.Coupon
import com.belriria.student.model.user.User

/**
 * A redeemed promotion code: its coupon, and the user as the server updated it, null when the
 * server sent none.
 */
data class PromotionCodeResult(
    val coupon: Coupon,
    val user: User?,
)
