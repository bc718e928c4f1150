/*
 * Moves the institutional login screen's arguments in and out of a Bundle. toBundle writes each
 * field under its own name and fromBundle reads the same keys back, so the two must change
 * together.
 */
package cj

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionFaqType
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep

/**
 * The institutional login screen's navigation arguments: the step to show and what its
 * updateState takes alongside it.
 */
data class InstitutionalLoginArgs(
    val step: InstitutionalLoginStep,
    val dktLoginRequirement: DktLoginRequirement? = null,
    val isPro: Boolean = false,
    val publicAdministrationAuthToken: String? = null,
    val publicAdministrationPollToken: String? = null,
    val cancelSubscriptionFaqType: CancelSubscriptionFaqType? = null,
) : NavArgs {
    /**
     * Null fields are stored as null entries and isPro as a Boolean, so every key is present after
     * toBundle.
     */
    fun toBundle(): Bundle = bundleOf(
        "step" to step,
        "dktLoginRequirement" to dktLoginRequirement,
        "isPro" to isPro,
        "publicAdministrationAuthToken" to publicAdministrationAuthToken,
        "publicAdministrationPollToken" to publicAdministrationPollToken,
        "cancelSubscriptionFaqType" to cancelSubscriptionFaqType,
    )

    companion object {
        /**
         * The step is required; the rest default as the navigation graph declares.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionalLoginArgs {
            // Lets the bundle find the app's own Parcelable classes before they are read.
            bundle.classLoader = InstitutionalLoginArgs::class.java.classLoader
            // Unlike ChoiceFragmentArgs, a missing step and a step stored as null throw the same
            // message.
            val step = BundleCompat.getParcelable(bundle, "step", InstitutionalLoginStep::class.java)
                ?: throw IllegalArgumentException("Required argument \"step\" is missing and does not have an android:defaultValue")
            // Missing keys give the constructor defaults: getBoolean yields false, while getString
            // and getParcelable yield null. Example: a bundle holding only "step" gives that step
            // followed by null, false, null, null, null.
            return InstitutionalLoginArgs(
                step,
                BundleCompat.getParcelable(bundle, "dktLoginRequirement", DktLoginRequirement::class.java),
                bundle.getBoolean("isPro"),
                bundle.getString("publicAdministrationAuthToken"),
                bundle.getString("publicAdministrationPollToken"),
                BundleCompat.getParcelable(bundle, "cancelSubscriptionFaqType", CancelSubscriptionFaqType::class.java),
            )
        }
    }
}
