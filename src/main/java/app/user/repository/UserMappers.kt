/*
 * Copies user data between three shapes: the server's UserResponse, the stored UserEntity row and
 * the domain User. Server data reaches the domain in two steps, mapToEntity then mapToDomain, as
 * PromotionCodeResponse does, and a User goes back to storage through mapToUserEntity. Every
 * mapping is a field-by-field copy by named argument, so a field added to User or UserEntity must
 * be added to all three, and a new UserEntity parameter with a default is silently filled by that
 * default wherever it is left out. Only the languages change form: rows hold just the codes,
 * mapToEntity copies the server's codes as they come, and only mapToDomain looks them up. A null
 * code stays a null language rather than falling back to any default.
 */
package app.user.repository

import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import entity.UserEntity
import model.UserResponse

/**
 * The stored row as a user. The languages are rebuilt from their codes, without courses, as the
 * app settings do; an unknown code gives English.
 */
fun UserEntity.mapToDomain(): User = User(
    id = userId,
    token = token,
    invitationCode = invitationCode,
    fullName = fullName,
    facebookId = facebookId,
    googleId = googleId,
    targetLanguage = contentLanguageCode?.let {
        // The course list and based are fixed here rather than read from the row, so a User mapped
        // to a row and back gets a target language with no courses and based set to true, whatever
        // it had before, and need not equal the User it came from.
        TargetLanguage(LanguageRes.findByCode(it), emptyList(), based = true)
    },
    sourceLanguage = languageCode?.let { SourceLanguage(LanguageRes.findByCode(it)) },
    currentLevel = currentLevel,
    currentLevelNameDetails = currentLevelNameDetails,
    level = level,
    userLevel = userLevel,
    onboardingLessonId = onboardingLessonId,
    isPro = isPro,
    isPremium = isPremium,
    hasTrialPeriod = hasTrialPeriod,
    isDktMember = isDktMember,
    isPublicAdministrationMember = isPublicAdministrationMember,
    isClassroomMember = isClassroomMember,
    isOnboardingFinished = isOnboardingFinished,
    isUnknownTimeTraveller = isUnknownTimeTraveller,
    isNeedToShowChangeNameScreen = isNeedToShowChangeNameScreen,
    termsAndConditionsAccepted = termsAndConditionsAccepted,
    privacyPolicyAccepted = privacyPolicyAccepted,
    marketingConsent = marketingConsent,
    analyticalConsent = analyticalConsent,
    termsAndConditionsType = termsAndConditionsType,
    promotionCode = promotionCode,
    subscriptionState = subscriptionState,
)

/**
 * The user as a row. The row id is left at its default, the current user's 100; the languages
 * are kept as codes only.
 */
fun User.mapToUserEntity(): UserEntity = UserEntity(
    userId = id,
    token = token,
    invitationCode = invitationCode,
    fullName = fullName,
    facebookId = facebookId,
    googleId = googleId,
    contentLanguageCode = targetLanguage?.code,
    languageCode = sourceLanguage?.code,
    currentLevel = currentLevel,
    currentLevelNameDetails = currentLevelNameDetails,
    level = level,
    userLevel = userLevel,
    onboardingLessonId = onboardingLessonId,
    isPro = isPro,
    isPremium = isPremium,
    hasTrialPeriod = hasTrialPeriod,
    isDktMember = isDktMember,
    isPublicAdministrationMember = isPublicAdministrationMember,
    isClassroomMember = isClassroomMember,
    isOnboardingFinished = isOnboardingFinished,
    isUnknownTimeTraveller = isUnknownTimeTraveller,
    isNeedToShowChangeNameScreen = isNeedToShowChangeNameScreen,
    termsAndConditionsAccepted = termsAndConditionsAccepted,
    privacyPolicyAccepted = privacyPolicyAccepted,
    marketingConsent = marketingConsent,
    analyticalConsent = analyticalConsent,
    termsAndConditionsType = termsAndConditionsType,
    promotionCode = promotionCode,
    subscriptionState = subscriptionState,
)

/**
 * The server's user as a row. The row id is left at its default, the current user's 100; the
 * settings sent with the user are not part of the row.
 */
fun UserResponse.mapToEntity(): UserEntity = UserEntity(
    userId = id,
    token = token,
    invitationCode = invitationCode,
    fullName = fullName,
    facebookId = facebookId,
    googleId = googleId,
    contentLanguageCode = contentLanguageCode,
    languageCode = languageCode,
    currentLevel = currentLevel,
    currentLevelNameDetails = currentLevelNameDetails,
    level = level,
    userLevel = userLevel,
    onboardingLessonId = onboardingLessonId,
    isPro = isPro,
    isPremium = isPremium,
    hasTrialPeriod = hasTrialPeriod,
    isDktMember = isDktMember,
    isPublicAdministrationMember = isPublicAdministrationMember,
    isClassroomMember = isClassroomMember,
    isOnboardingFinished = isOnboardingFinished,
    isUnknownTimeTraveller = isUnknownTimeTraveller,
    isNeedToShowChangeNameScreen = isNeedToShowChangeNameScreen,
    termsAndConditionsAccepted = termsAndConditionsAccepted,
    privacyPolicyAccepted = privacyPolicyAccepted,
    marketingConsent = marketingConsent,
    analyticalConsent = analyticalConsent,
    termsAndConditionsType = termsAndConditionsType,
    promotionCode = promotionCode,
    subscriptionState = subscriptionState,
)
