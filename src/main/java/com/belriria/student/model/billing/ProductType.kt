/*
 * Each kind says whether it is a subscription: FAMILY counts as one, ONE_TIME does not.
 */
package com.belriria.student.model.billing

/**
 * A subscription renews and is never consumed; a one-time product is consumed after purchase.
 */
enum class ProductType(val isSubscription: Boolean) {
    SUBSCRIPTION(true),
    ONE_TIME(false),

    /** A subscription its buyer shares with the family. */
    FAMILY(true),
}
