/*
 * Names the two ways a user's Pro access can become active.
 */
package com.belriria.student.model.user

/**
 * How the user's Pro access was activated: by a store subscription or by a coupon.
 */
enum class ActivationType {
    SUBSCRIPTION,
    COUPON
}
