package com.belriria.student.feature.institutional_user

import android.os.Parcelable
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import kotlinx.parcelize.Parcelize

/**
 * What the institutional user screen is opened for: linking a B2C user to DKT, or the public
 * administration login and its error.
 */
sealed class InstitutionalUserActivityMode : Parcelable {
    /**
     * The DKT login of a B2C user; [dktLoginRequirement] tells whether the DKT login has already
     * happened, [isPro] whether the B2C user pays.
     */
    @Parcelize
    data class B2cToDktLogin(val dktLoginRequirement: DktLoginRequirement, val isPro: Boolean) :
        InstitutionalUserActivityMode()

    /**
     * The public administration login, polled with [pollToken] until it is verified.
     */
    @Parcelize
    data class PublicAdministrationLogin(val publicAdministrationAuthToken: String, val pollToken: String) :
        InstitutionalUserActivityMode()

    /**
     * The public administration login failed with [throwable].
     */
    @Parcelize
    data class PublicAdministrationError(val authToken: String, val throwable: Throwable) :
        InstitutionalUserActivityMode()
}
