package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's subscription: the current payment and, when there is one, the promotion on offer.
 */
@Parcelize
data class SubscriptionState(
    val payment: Payment,
    val promotion: Promotion?,
) : Parcelable
