package entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.PromotionCode
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel

/**
 * The stored user. The table keeps at most two rows: id 100 is the current user and id 99 a
 * backup copy. Simple fields are plain columns; the nested objects are stored as JSON through
 * the Gson type converters.
 */
@Entity(tableName = "user")
data class UserEntity(
    /**
     * The row, not the user: 100 for the current user, 99 for the backup.
     */
    @PrimaryKey
    val id: Long = 100L,
    /**
     * The user's id on the server.
     */
    val userId: Long,
    val token: String?,
    val invitationCode: String,
    val fullName: String?,
    val facebookId: String?,
    val googleId: String?,
    /**
     * The code of the language the user learns (the target language); sent as the content
     * language of requests.
     */
    val contentLanguageCode: String?,
    /**
     * The code of the language the user learns in (the source language); sent as the accepted
     * language of requests.
     */
    val languageCode: String?,
    val currentLevel: Int,
    val currentLevelNameDetails: LevelNameDetails,
    val level: UserLevel,
    val userLevel: Int,
    val onboardingLessonId: Long?,
    val isPro: Boolean,
    val isPremium: Boolean,
    val hasTrialPeriod: Boolean,
    val isDktMember: Boolean,
    val isPublicAdministrationMember: Boolean,
    val isClassroomMember: Boolean?,
    val isOnboardingFinished: Boolean,
    val isUnknownTimeTraveller: Boolean,
    val isNeedToShowChangeNameScreen: Boolean,
    val termsAndConditionsAccepted: Boolean?,
    val privacyPolicyAccepted: Boolean?,
    val marketingConsent: Boolean?,
    val analyticalConsent: Boolean?,
    val termsAndConditionsType: TermsAndConditionsType,
    val promotionCode: PromotionCode?,
    val subscriptionState: SubscriptionState,
)
