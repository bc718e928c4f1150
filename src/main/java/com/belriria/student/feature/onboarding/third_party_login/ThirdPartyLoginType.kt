/*
 * Being Parcelable, every value can travel as a navigation argument to the login-method sheet.
 */
package com.belriria.student.feature.onboarding.third_party_login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the login-method sheet was opened from: the welcome screen, or the pro welcome after a
 * purchase, where the kind of purchase decides what the sheet offers.
 */
sealed interface ThirdPartyLoginType : Parcelable {
    @Parcelize
    data object Welcome : ThirdPartyLoginType

    /**
     * Groups the purchase kinds; TrialType is its only implementation here.
     */
    sealed interface BranoLor : ThirdPartyLoginType

    @Parcelize
    enum class TrialType : BranoLor {
        TRIAL,
        NO_TRIAL,
        COUPON,
    }
}
