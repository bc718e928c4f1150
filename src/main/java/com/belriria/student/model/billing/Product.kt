package com.belriria.student.model.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product the shop sells: the id purchases report, the id the store knows it by, and its kind.
 */
@Parcelize
data class Product(
    val id: String,
    val storeId: String,
    val type: ProductType,
) : Parcelable
