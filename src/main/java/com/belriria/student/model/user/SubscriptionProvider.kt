/*
 * Names the three platforms where a subscription can be bought, one value for each.
 */
package com.belriria.student.model.user

/**
 * Where a subscription was bought. WEB and IOS are purchases made outside this app, which the app
 * cannot manage through the Play Store.
 */
enum class SubscriptionProvider {
    ANDROID,
    WEB,
    IOS
}
