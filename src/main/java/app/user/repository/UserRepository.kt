/*
 * Contract for the signed-in user's data. Observers of the session, user, settings and progress
 * return flows. persistUser, backupUser, restoreUser, clearUser and the level and language setters
 * suspend. Logins, updateFullName, updateLanguage, logout and deleteUser return flows that emit
 * their outcome. getCurrentUser differs from observeUserDetails in suspending until a user exists
 * instead of emitting null.
 */
package app.user.repository

import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import app.lesson2.LessonListItem
import kotlinx.coroutines.flow.Flow
import level.LevelInfo
import mk.LanguageProgress
import stats.LearningStats

/**
 * The signed-in user: the session stored on the device (the current user is row 100, a backup of
 * a B2C user row 99), the logins that create it and the user's settings and progress.
 */
interface UserRepository {
    fun observeLoginState(): Flow<Boolean>

    /**
     * userId is a Long here but an Int in observeProgress and observeCourseProgress, so one id
     * needs converting between the two.
     */
    fun observeUser(userId: Long): Flow<User?>

    fun observeCurrentSession(): Flow<CurrentSession>

    /**
     * The element is nullable, so a collector must handle a null pair.
     */
    fun observeLanguagePair(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage): Flow<LanguagePair?>

    /**
     * Suspends and returns nothing, where updateFullName and updateLanguage emit the updated user.
     */
    suspend fun updateLevel(level: Int)

    fun updateFullName(fullName: String): Flow<User>

    suspend fun updateSourceLanguage(language: SourceLanguage)

    suspend fun updateTargetLanguage(language: TargetLanguage)

    fun observeAppSettings(): Flow<AppSettings?>

    fun observeSettings(): Flow<UserSettings?>

    fun observeLanguageSettings(): Flow<UserSettings?>

    fun observeUserDetails(): Flow<User?>

    fun logout(): Flow<Unit>

    /**
     * Deletes the user's account on the server, then clears the session as [logout] does.
     */
    fun deleteUser(): Flow<Unit>

    fun pollPublicAdministrationLogin(pollToken: String): Flow<User>

    /**
     * Starts the public administration login with the token of its link and emits the poll token
     * that pollPublicAdministrationLogin asks with.
     */
    fun fetchAuthToken(publicAdministrationAuthToken: String): Flow<String>

    fun loginWithPublicAdministrationToken(publicAdministrationAuthToken: String): Flow<User>

    /**
     * These parameters share names with LoginRequestDTO's fields, where updateKey,
     * hasPlacementTest, hasSubscription and email are serialized as marketing_consent,
     * terms_accepted, analytical_consent and promotion_code; providerToken is nullable like the
     * DTO's token.
     */
    fun login(
        automatic: Boolean,
        providerToken: String?,
        provider: AuthenticationProvider,
        androidId: String,
        currentLanguageCode: String,
        updateKey: Boolean,
        hasPlacementTest: Boolean,
        hasSubscription: Boolean,
        premium: Boolean,
        email: String?
    ): Flow<User>

    fun loginWithAccessToken(accessToken: String, currentLanguageCode: String, deviceName: String): Flow<User>

    suspend fun persistUser(user: User)

    suspend fun backupUser(user: User)

    suspend fun restoreUser()

    /**
     * Removes the stored users, the current one and the backup; the settings stay.
     */
    suspend fun clearUser()

    /**
     * Suspends until a current user exists.
     */
    suspend fun getCurrentUser(): User

    /**
     * True while the current user has no Pro, so a purchase made earlier may be restored.
     */
    fun getRestorePurchaseAvailability(): Flow<Boolean>

    fun observeProgress(userId: Int): Flow<SubscriptionProgress>

    /**
     * Nullable, unlike the element of observeProgress.
     */
    fun observeCourseProgress(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage, userId: Int): Flow<CourseProgress?>

    /**
     * The info of a level in the user's target language, loaded from the server once; a failed
     * request arrives as a failed result.
     */
    fun getLevelFlow(level: Int): Flow<Result<LevelInfo>>

    /**
     * getLevelFlow for the user's current level.
     */
    fun getCurrentLevelInfo(): Flow<Result<LevelInfo>>

    /**
     * The rows of the current user's level, fetched when collected.
     */
    fun getLessonsFlow(): Flow<List<LessonListItem>>

    /**
     * The courses the user has learned, from the server.
     */
    suspend fun getLanguageProgress(): LanguageProgress

    /**
     * The user's learning statistics, from the server.
     */
    suspend fun getLearningStats(): LearningStats

    /**
     * Makes the user learn [targetLanguage] in [sourceLanguage] on the server, then stores the
     * updated user and emits it.
     */
    fun updateLanguage(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage): Flow<User>
}
