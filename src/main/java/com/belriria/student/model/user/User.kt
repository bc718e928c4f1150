/*
 * Models the signed-in user as one immutable Parcelable value that screens can pass through
 * Bundles. Besides ids and names, it carries the chosen languages, the course level with its
 * display name, the experience level, the membership and onboarding flags, the four consent
 * answers and the subscription state. Its nested LevelNameDetails, UserLevel, PromotionCode and
 * SubscriptionState are the types that converters.TypeConverters writes as JSON. The derived
 * getters read the nullable consent flags so that an unanswered flag counts as not given.
 * User.empty() builds a blank placeholder through the empty companion object.
 */
package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.StringRes

import com.application.xeropan.R
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

/**
 * The signed-in user as the app sees it. The languages are null until the user has picked them.
 */
@Parcelize
data class User(
    val id: Long,
    /**
     * The auth token of the session, or null when none is stored for this user.
     */
    val token: String?,
    val invitationCode: String,
    val fullName: String?,
    val facebookId: String?,
    val googleId: String?,
    val targetLanguage: TargetLanguage?,
    val sourceLanguage: SourceLanguage?,
    /**
     * The course level the user learns at, as picked in the level chooser.
     */
    val currentLevel: Int,
    val currentLevelNameDetails: LevelNameDetails,
    /**
     * The experience level and points, not the course level.
     */
    val level: UserLevel,
    val userLevel: Int,
    /**
     * The lesson to start at the end of onboarding, or null when there is none.
     */
    val onboardingLessonId: Long?,
    val isPro: Boolean,
    val isPremium: Boolean,
    val hasTrialPeriod: Boolean,
    val isDktMember: Boolean,
    val isPublicAdministrationMember: Boolean,
    /**
     * Null when the server has not said whether the user is in a classroom.
     */
    val isClassroomMember: Boolean?,
    val isOnboardingFinished: Boolean,
    /**
     * True for a trial user who has not linked any account yet.
     */
    val isUnknownTimeTraveller: Boolean,
    val isNeedToShowChangeNameScreen: Boolean,
    /**
     * The four consent flags are null until the user has answered them.
     */
    val termsAndConditionsAccepted: Boolean?,
    val privacyPolicyAccepted: Boolean?,
    val marketingConsent: Boolean?,
    val analyticalConsent: Boolean?,
    val termsAndConditionsType: TermsAndConditionsType,
    val promotionCode: PromotionCode?,
    val subscriptionState: SubscriptionState,
) : Parcelable {
    /**
     * The terms count as accepted only when both the terms and the privacy policy are accepted; an
     * unanswered flag counts as not accepted.
     */
    val isTermsAndConditionsAccepted: Boolean
        get() = termsAndConditionsAccepted == true && privacyPolicyAccepted == true

    /**
     * Only an explicit true counts here. A null (not answered yet) and a false both give false, so
     * a user built by empty() reads false.
     */
    val isMarketingConsentAccepted: Boolean
        get() = marketingConsent == true

    /**
     * This follows the same rule as marketing consent: a null analyticalConsent, as set by
     * empty(), reads as false.
     */
    val isAnalyticalConsentAccepted: Boolean
        get() = analyticalConsent == true

    /**
     * The address shown in the settings list for contacting support.
     */
    @StringRes
    fun getUserSupportEmailRes(): Int = R.string.support_email

    /**
     * The companion is left empty so that extension functions such as empty() can be declared on
     * it and called as User.empty().
     */
    companion object
}

/**
 * A user with no data: id 0, no languages, no consents and no payment. Used as a placeholder until
 * the stored user is loaded.
 */
fun User.Companion.empty(): User = User(
    id = 0L,
    token = null,
    invitationCode = "",
    fullName = null,
    facebookId = null,
    googleId = null,
    targetLanguage = null,
    sourceLanguage = null,
    currentLevel = 0,
    currentLevelNameDetails = LevelNameDetails(level = 0, displayLevel = "", displayName = "", icon = null),
    level = UserLevel(level = 0, points = 0, nextLevelPoints = 0, oldLevel = null, levelUpRatio = 0F),
    userLevel = 0,
    onboardingLessonId = null,
    isPro = false,
    isPremium = false,
    hasTrialPeriod = false,
    isDktMember = false,
    isPublicAdministrationMember = false,
    isClassroomMember = null,
    isOnboardingFinished = false,
    isUnknownTimeTraveller = false,
    isNeedToShowChangeNameScreen = false,
    termsAndConditionsAccepted = null,
    privacyPolicyAccepted = null,
    marketingConsent = null,
    analyticalConsent = null,
    termsAndConditionsType = TermsAndConditionsType.B2C,
    promotionCode = null,
    subscriptionState = SubscriptionState(
        payment = Payment(
            activationType = null,
            subscriptionProvider = null,
            isCrossPlatformSubscription = false,
            product = null,
            proStatusText = null,
            chargedAlertInfo = null,
        ),
        promotion = null,
    ),
)
