package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.belriria.student.model.billing.Product

/**
 * A promotion offered to the user. bestDealProduct is null when the promotion has no best deal.
 */
@Parcelize
data class Promotion(
    val bestDealProduct: Product?,
) : Parcelable
