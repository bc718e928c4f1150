/*
 * Lists the choice dialog's cases as a sealed Parcelable hierarchy: each subtype passes its fixed
 * labels to the parent constructor and overrides description() for the body. Objects serve fixed
 * texts, while data classes carry what varies, such as a pro flag, a server message or a caller's
 * resource. Most subtypes keep the defaults: no HTML text, no picture, no close button and the
 * primary button style. Only LeaveLessonConfirmationForTimer sets isCancellable.
 */
package com.belriria.student.feature.choice_dialog

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.model.ButtonStyle
import com.application.xeropan.R
import com.google.android.gms.common.annotation.KeepName
import kotlinx.parcelize.Parcelize

/**
 * What the choice dialog asks. Each type carries the texts the dialog shows; the view model decides
 * what each button does. Parcelable, because the type travels in the navigation arguments.
 *
 * A non-null htmlDescriptionRes is shown instead of description(), with its links clickable. A
 * null illustrationRes hides the image, and isCancellable shows the close button.
 */
@KeepName
sealed class ChoiceType(
    @StringRes val title: Int,
    @StringRes val primaryButtonLabel: Int,
    @StringRes val secondaryButtonLabel: Int,
    @StringRes val htmlDescriptionRes: Int? = null,
    @DrawableRes val illustrationRes: Int? = null,
    val isCancellable: Boolean = false,
    val primaryButtonStyle: ButtonStyle = ButtonStyle.PRIMARY,
) : Parcelable {

    /**
     * The body text: either a literal String or a string resource id. Any other type makes the
     * binding throw.
     */
    abstract fun description(): Any

    /**
     * Offered when the user can't find their language: keep the chosen source language (primary)
     * or learn from the target language (secondary).
     */
    @Parcelize
    data object LearnFromTargetLanguage : ChoiceType(
        title = R.string.cant_find_source_language,
        primaryButtonLabel = R.string.choice_learn_from_target_language_primary,
        secondaryButtonLabel = R.string.choice_learn_from_target_language_secondary,
    ) {
        /**
         * Returns a resource id, an Int, which the dialog resolves to text.
         */
        override fun description(): Any = R.string.choice_learn_from_target_language_description
    }

    /**
     * The title and the primary label use one resource, so the button repeats the title;
     * ClearCache and DeleteUser follow the same pattern.
     */
    @Parcelize
    data object Logout : ChoiceType(
        title = R.string.settings_logout,
        primaryButtonLabel = R.string.settings_logout,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * A fixed resource, so every logout dialog shows the same body.
         */
        override fun description(): Any = R.string.choice_logout_description
    }

    @Parcelize
    data object ClearCache : ChoiceType(
        title = R.string.settings_clear_cache,
        primaryButtonLabel = R.string.settings_clear_cache,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * A fixed resource; the cache itself is cleared by whatever handles the primary button.
         */
        override fun description(): Any = R.string.choice_clear_cache_description
    }

    /**
     * isPro is the user's pro status when the dialog was opened, so a pro user can be told that
     * deleting the profile does not cancel the subscription.
     */
    @Parcelize
    data class DeleteUser(val isPro: Boolean) : ChoiceType(
        title = R.string.settings_delete_profile,
        primaryButtonLabel = R.string.settings_delete_profile,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * Picks the body from the flag: DeleteUser(true) gives choice_delete_user_description_pro
         * and DeleteUser(false) the plain text.
         */
        override fun description(): Any =
            if (isPro) R.string.choice_delete_user_description_pro else R.string.choice_delete_user_description
    }

    /**
     * Shown when login finds another B2C profile; the body is the API error's message as is.
     */
    @Parcelize
    data class ChangeB2CProfile(val message: String) : ChoiceType(
        title = R.string.choice_change_profile_title,
        primaryButtonLabel = R.string.continue_button_label,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * Returns the String itself, not a resource id, so the dialog shows it without any lookup
         * or translation.
         */
        override fun description(): Any = message
    }

    /**
     * Shown when a DKT user logs in with another DKT profile: switch (primary) or keep the old one
     * (secondary).
     */
    @Parcelize
    data object ChangeDktProfile : ChoiceType(
        title = R.string.choice_change_profile_title,
        primaryButtonLabel = R.string.continue_button_label,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * Unlike ChangeB2CProfile, the body is a fixed resource, not a message from the server.
         */
        override fun description(): Any = R.string.choice_change_dkt_profile_description
    }

    /**
     * No speech recognizer service is installed; the primary button opens its download.
     */
    @Parcelize
    data object MissingSpeechRecognizerService : ChoiceType(
        title = R.string.choice_missing_speech_service_title,
        primaryButtonLabel = R.string.choice_install,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * Shares its title and buttons with MissingGoogleApp; only this description tells the two
         * apart.
         */
        override fun description(): Any = R.string.choice_missing_speech_service_description
    }

    /**
     * The Google app, which provides speech recognition, is missing; the primary button opens its
     * download.
     */
    @Parcelize
    data object MissingGoogleApp : ChoiceType(
        title = R.string.choice_missing_speech_service_title,
        primaryButtonLabel = R.string.choice_install,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * A fixed resource; the download the primary button opens is decided outside this type.
         */
        override fun description(): Any = R.string.choice_missing_google_app_description
    }

    /**
     * The Google app may not use the microphone; the primary button opens its settings. The caller
     * picks the body text, usually missing_google_microphone_permission_message.
     */
    @Parcelize
    data class MissingGoogleMicrophonePermission(@StringRes val descriptionRes: Int) : ChoiceType(
        title = R.string.choice_missing_microphone_permission_title,
        primaryButtonLabel = R.string.choice_open_settings,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * Returns the caller's resource id, so one type can show different bodies, and two
         * instances with different ids are not equal.
         */
        override fun description(): Any = descriptionRes
    }

    /**
     * Asked before leaving a lesson: stay (primary) or leave (secondary).
     */
    @Parcelize
    data object LeaveLessonConfirmation : ChoiceType(
        title = R.string.choice_leave_lesson_title,
        primaryButtonLabel = R.string.choice_leave_lesson_primary,
        secondaryButtonLabel = R.string.choice_leave_lesson_secondary,
    ) {
        /**
         * Same texts as LeaveLessonConfirmationForTimer; the two differ only in isCancellable.
         */
        override fun description(): Any = R.string.choice_leave_lesson_description
    }

    /**
     * Like LeaveLessonConfirmation, but for a timed lesson: the timer is paused while the dialog
     * shows, and closing the dialog counts as staying.
     */
    @Parcelize
    data object LeaveLessonConfirmationForTimer : ChoiceType(
        title = R.string.choice_leave_lesson_title,
        primaryButtonLabel = R.string.choice_leave_lesson_primary,
        secondaryButtonLabel = R.string.choice_leave_lesson_secondary,
        isCancellable = true,
    ) {
        /**
         * The only subtype with isCancellable set, so the only dialog here with a close button.
         */
        override fun description(): Any = R.string.choice_leave_lesson_description
    }

    /**
     * The primary button opens the app's notification settings; the secondary one dismisses.
     */
    @Parcelize
    data object EnablePushNotifications : ChoiceType(
        title = R.string.choice_push_notifications_title,
        primaryButtonLabel = R.string.choice_open_settings,
        secondaryButtonLabel = R.string.cancel_cta_label,
    ) {
        /**
         * A fixed resource, shown whether or not notifications are currently allowed.
         */
        override fun description(): Any = R.string.choice_push_notifications_description
    }

    /**
     * Accepting (primary) or declining (secondary) stores the marketing and analytics consent; the
     * dialog stays open while it is saved.
     */
    @Parcelize
    data object MarketingAndAnalyticalConsent : ChoiceType(
        title = R.string.choice_consent_title,
        primaryButtonLabel = R.string.choice_consent_accept,
        secondaryButtonLabel = R.string.choice_consent_decline,
    ) {
        /**
         * The buttons only report the choice; saving the consent is left to the view model.
         */
        override fun description(): Any = R.string.choice_consent_description
    }
}
