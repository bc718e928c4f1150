package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The coupon behind a promotion code.
 */
@Parcelize
data class Coupon(
    val type: CouponType,
) : Parcelable
