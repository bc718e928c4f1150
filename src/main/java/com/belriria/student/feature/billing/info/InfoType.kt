/*
 * Describes what each info sheet shows as a Parcelable subtype, so the choice can travel in
 * navigation arguments. Each subtype passes its texts to the sealed parent either as string
 * resources or as literal strings and leaves the rest null. No subtype overrides buttonRes, so the
 * button is always the OK resource. RestorePurchaseError sets descriptionRes only when message is
 * null, so a message such as "Card declined" is shown as it is, and a null message falls back to
 * the generic error text. MissingFeature takes its title resource from the feature it carries.
 */
package com.belriria.student.feature.billing.info

import android.os.Parcelable
import androidx.annotation.StringRes
import billing.info.ui.MissedOutFeature
import com.application.xeropan.R
import kotlinx.parcelize.Parcelize

/**
 * What the info sheet shows. A string resource wins over literal text (the sheet falls back to an
 * empty string when both are null); texts from the server arrive as literal text.
 */
sealed class InfoType(
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    @StringRes val descriptionRes: Int? = null,
    val description: String? = null,
    @StringRes val buttonRes: Int = R.string.info_button_ok,
) : Parcelable {

    /**
     * Purchases were restored; productId is the restored product (null when the store named none).
     */
    @Parcelize
    data class RestorePurchaseSuccess(val productId: String?) : InfoType(
        titleRes = R.string.info_restore_purchase_success_title,
        descriptionRes = R.string.info_restore_purchase_success_description,
    )

    /**
     * Restoring failed; the message is the server's or the store's.
     */
    @Parcelize
    data class RestorePurchaseError(val message: String?) : InfoType(
        titleRes = R.string.info_restore_purchase_error_title,
        description = message,
        descriptionRes = if (message == null) R.string.info_restore_purchase_error_description else null,
    )

    /**
     * Shares its title with CrossPlatformSubscriptioniOS; the two differ only in the description
     * resource, so changing that title changes both.
     */
    @Parcelize
    data object CrossPlatformSubscriptionWeb : InfoType(
        titleRes = R.string.info_cross_platform_subscription_title,
        descriptionRes = R.string.info_cross_platform_subscription_web_description,
    )

    /**
     * As a data object, its equality and toString come from the type alone.
     */
    @Parcelize
    data object CrossPlatformSubscriptioniOS : InfoType(
        titleRes = R.string.info_cross_platform_subscription_title,
        descriptionRes = R.string.info_cross_platform_subscription_ios_description,
    )

    /**
     * Explains how the strength of a practised expression grows and fades.
     */
    @Parcelize
    data object ExpressionStrength : InfoType(
        titleRes = R.string.info_expression_strength_title,
        descriptionRes = R.string.info_expression_strength_description,
    )

    /**
     * A feature the user's account does not have, titled with the feature's name.
     */
    @Parcelize
    data class MissingFeature(val feature: MissedOutFeature) : InfoType(
        titleRes = feature.titleRes,
        descriptionRes = R.string.info_missing_feature_description,
    )

    /**
     * A trial was refused because the device belongs to a Pro account; the message is the server's.
     */
    @Parcelize
    data class UserAlreadyPro(val message: String) : InfoType(
        titleRes = R.string.info_user_already_pro_title,
        description = message,
    )

    /**
     * The alert the server put on the user's payment once the user has been charged; its text is
     * the server's.
     */
    @Parcelize
    data class ChargedAlert(val info: String) : InfoType(
        titleRes = R.string.info_charged_alert_title,
        description = info,
    )

    /**
     * A locked public administration exam, titled with the exam's name.
     */
    @Parcelize
    data class PublicAdministrationExamRequirement(val examName: String, val examCode: String) : InfoType(
        title = examName,
        descriptionRes = R.string.info_exam_requirement_description,
    )
}
