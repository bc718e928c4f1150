package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A promotion code the user has redeemed. The coupon is null when the code carries none.
 */
@Parcelize
data class PromotionCode(
    val coupon: Coupon?,
) : Parcelable
