package com.belriria.student.model.user

/**
 * The user's subscription: the current payment and, when there is one, the promotion on offer.
 */
data class SubscriptionState(
    val payment: Payment,
    val promotion: Promotion?,
)
