package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.belriria.student.model.billing.Product

/**
 * The user's current payment: how Pro was activated, where it was bought and the product behind
 * it. The nullable fields are null when the user has no such payment data.
 */
@Parcelize
data class Payment(
    val activationType: ActivationType?,
    val subscriptionProvider: SubscriptionProvider?,
    /**
     * True when the subscription was bought on another platform, so it cannot be managed or priced
     * through the Play Store.
     */
    val isCrossPlatformSubscription: Boolean,
    val product: Product?,
    /**
     * The Pro status as text, shown as is in the settings list.
     */
    val proStatusText: String?,
    /**
     * Set when the user has just been charged for a subscription and should be told so; null
     * otherwise.
     */
    val chargedAlertInfo: String?,
) : Parcelable
