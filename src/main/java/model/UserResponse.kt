package model

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.PromotionCode
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.google.gson.annotations.SerializedName
import responses.SettingsResponse

/**
 * The user as the server sends it after a login or an update. The nested objects come in the
 * shape of the app's own models (their fields under the model's names), as they are stored.
 */
data class UserResponse(
    @SerializedName("id")
    val id: Long,
    /**
     * The auth token of the session.
     */
    @SerializedName("token")
    val token: String?,
    @SerializedName("invitation_code")
    val invitationCode: String,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("facebook_id")
    val facebookId: String?,
    @SerializedName("google_id")
    val googleId: String?,
    /**
     * The code of the language the user learns.
     */
    @SerializedName("content_language_code")
    val contentLanguageCode: String?,
    /**
     * The code of the language the user learns in.
     */
    @SerializedName("language_code")
    val languageCode: String?,
    @SerializedName("current_level")
    val currentLevel: Int,
    @SerializedName("current_level_name_details")
    val currentLevelNameDetails: LevelNameDetails,
    @SerializedName("level")
    val level: UserLevel,
    @SerializedName("user_level")
    val userLevel: Int,
    @SerializedName("onboarding_lesson_id")
    val onboardingLessonId: Long?,
    @SerializedName("is_pro")
    val isPro: Boolean,
    @SerializedName("is_premium")
    val isPremium: Boolean,
    @SerializedName("has_trial_period")
    val hasTrialPeriod: Boolean,
    @SerializedName("is_dkt_member")
    val isDktMember: Boolean,
    @SerializedName("is_public_administration_member")
    val isPublicAdministrationMember: Boolean,
    @SerializedName("is_classroom_member")
    val isClassroomMember: Boolean?,
    @SerializedName("is_onboarding_finished")
    val isOnboardingFinished: Boolean,
    @SerializedName("is_unknown_time_traveller")
    val isUnknownTimeTraveller: Boolean,
    @SerializedName("is_need_to_show_change_name_screen")
    val isNeedToShowChangeNameScreen: Boolean,
    @SerializedName("terms_and_conditions_accepted")
    val termsAndConditionsAccepted: Boolean?,
    @SerializedName("privacy_policy_accepted")
    val privacyPolicyAccepted: Boolean?,
    @SerializedName("marketing_consent")
    val marketingConsent: Boolean?,
    @SerializedName("analytical_consent")
    val analyticalConsent: Boolean?,
    @SerializedName("terms_and_conditions_type")
    val termsAndConditionsType: TermsAndConditionsType,
    @SerializedName("promotion_code")
    val promotionCode: PromotionCode?,
    @SerializedName("subscription_state")
    val subscriptionState: SubscriptionState,
    /**
     * The user's settings; only some answers carry them, null otherwise.
     */
    @SerializedName("user_settings")
    val userSettings: SettingsResponse?,
)
