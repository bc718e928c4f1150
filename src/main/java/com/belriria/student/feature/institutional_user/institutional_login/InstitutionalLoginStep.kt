/*
 * Describes each step of an institutional login dialog flow as a value holding string resource IDs
 * for a title, an optional description, a primary button label and an optional secondary button
 * label. Every step except PublicAdministrationAuthError is a singleton data object. That one
 * class builds its description text at runtime from a throwable's message instead of from a
 * resource. Because the type is Parcelable, a step can be written into a Bundle or saved state and
 * restored as the same object.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcelable
import androidx.annotation.StringRes

import com.application.xeropan.R
import com.google.android.gms.common.annotation.KeepName
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over steps can be exhaustive. Both descriptionRes and description may be
 * null, for example on OnScreenOpened, so a caller rendering a step must handle the case with no
 * description at all. secondaryButtonLabel is null on steps given a single label.
 */
@KeepName
sealed class InstitutionalLoginStep(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int? = null,
    @StringRes val primaryButtonLabel: Int,
    @StringRes val secondaryButtonLabel: Int? = null,
    open val description: String? = null,
) : Parcelable {

    /**
     * Sets all four resources, giving a caller two labels to choose between.
     */
    @Parcelize
    data object B2cToDktLogin : InstitutionalLoginStep(
        titleRes = R.string.b2c_to_dkt_login_dialog_title,
        descriptionRes = R.string.b2c_to_dkt_login_dialog_description,
        primaryButtonLabel = R.string.b2c_to_dkt_login_primary_button_label,
        secondaryButtonLabel = R.string.b2c_to_dkt_login_secondary_button_label
    )

    /**
     * Shares its title and primary label with B2cToDktLoginSuccessTrialUser and differs from it
     * only in descriptionRes.
     */
    @Parcelize
    data object B2cToDktLoginSuccessLoggedInUser : InstitutionalLoginStep(
        titleRes = R.string.b2c_to_dkt_login_success_title,
        descriptionRes = R.string.b2c_to_dkt_login_success_description_logged_in_user,
        primaryButtonLabel = R.string.continue_button_label
    )

    @Parcelize
    data object B2cToDktLoginSuccessTrialUser : InstitutionalLoginStep(
        titleRes = R.string.b2c_to_dkt_login_success_title,
        descriptionRes = R.string.b2c_to_dkt_login_success_description_trial_user,
        primaryButtonLabel = R.string.continue_button_label
    )

    /**
     * Like B2cToDktLogin, it carries both a primary and a secondary label.
     */
    @Parcelize
    data object CancelSubscription : InstitutionalLoginStep(
        titleRes = R.string.dkt_cancel_subscription_title,
        descriptionRes = R.string.dkt_cancel_subscription_description,
        primaryButtonLabel = R.string.dkt_cancel_subscription_primary_button_label,
        secondaryButtonLabel = R.string.dkt_cancel_subscription_secondary_button_label
    )

    /**
     * Takes a single label, so secondaryButtonLabel stays null.
     */
    @Parcelize
    data object CancelSubscriptionSuccess : InstitutionalLoginStep(
        titleRes = R.string.dkt_cancel_subscription_success_title,
        descriptionRes = R.string.dkt_cancel_subcription_success_description,
        primaryButtonLabel = R.string.dkt_cancel_subscription_success_primary_button_label
    )

    /**
     * Unlike the success step, it supplies a secondary label alongside the primary one.
     */
    @Parcelize
    data object CancelSubscriptionError : InstitutionalLoginStep(
        titleRes = R.string.dkt_cancel_subscription_error_title,
        descriptionRes = R.string.dkt_cancel_subcription_error_description,
        primaryButtonLabel = R.string.dkt_cancel_subscription_error_primary_button_label,
        secondaryButtonLabel = R.string.dkt_cancel_subscription_error_secondary_button_label
    )

    /**
     * Reuses the B2C success title and the cancel-success primary label, and pairs them with an
     * FAQ secondary label.
     */
    @Parcelize
    data object CancelSubscriptionReadFaqAgain : InstitutionalLoginStep(
        titleRes = R.string.b2c_to_dkt_login_success_title,
        descriptionRes = R.string.b2c_to_dkt_login_success_description_pro,
        primaryButtonLabel = R.string.dkt_cancel_subscription_success_primary_button_label,
        secondaryButtonLabel = R.string.dkt_cancel_subscription_faq_button_label
    )

    /**
     * descriptionRes is left null and description takes throwable.message, which can itself be
     * null, leaving no description. Data class equality compares the throwable, so two errors with
     * equal messages but different throwable instances are not equal.
     */
    @Parcelize
    data class PublicAdministrationAuthError(val throwable: Throwable) : InstitutionalLoginStep(
        titleRes = R.string.public_administration_auth_error_title,
        primaryButtonLabel = R.string.public_administration_auth_error_primary_button_title,
        secondaryButtonLabel = R.string.public_administration_auth_error_secondary_button_title,
        description = throwable.message
    )


    /**
     * Gives no secondary label.
     */
    @Parcelize
    data object PublicAdministrationAuthSuccess : InstitutionalLoginStep(
        titleRes = R.string.public_administration_successful_verification_title,
        descriptionRes = R.string.public_administration_successful_verification_description,
        primaryButtonLabel = R.string.public_administration_successful_verification_button_title,
    )

    /**
     * Set when the screen was opened and nothing is to be done: the screen closes.
     */
    @Parcelize
    data object OnScreenOpened : InstitutionalLoginStep(
        titleRes = R.string.b2c_to_dkt_login_success_title,
        primaryButtonLabel = R.string.continue_button_label,
    )

    /**
     * Has a description resource but no secondary label.
     */
    @Parcelize
    data object PublicAdministrationLoginVerification : InstitutionalLoginStep(
        titleRes = R.string.public_administration_email_verification_title,
        descriptionRes = R.string.public_administration_email_verification_description,
        primaryButtonLabel = R.string.public_administration_email_verification_primary_button_title,
    )

}
