/*
 * Keeps the signed-in user and their session in step across a local database, two settings stores
 * and the server, and exposes them as flows. The fixed row id 100 marks the current user
 * throughout, and id 99 holds a backup copy that restoreUser can make current again through
 * persistUser. Most login and update paths call the server, then hand the response to saveSession,
 * which stores settings, the user row and the auth token and reads the user back. Logout and
 * account deletion run clearSession to wipe those stores. Most operations are cold flows, so
 * nothing runs until a caller collects them.
 */
package app.user.repository

import analytics.Analytics
import api.UserApi
import app.settings.AppSettingsRepository
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import dao.UserDao
import app.lesson2.LessonListItem
import kotlinx.coroutines.flow.Flow
import response.toLessonListItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import level.LevelInfo
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import locale.AppLocale
import locale.AppLocaleController
import model.UserResponse
import product.ProductRepository
import push.PushTokenProvider
import request.PublicAdministrationTokenRequestDTO
import usersettings.UserSettingsRepository

/**
 * Holds no mutable state of its own; all session state lives in the DAO and the settings,
 * push-token and locale collaborators.
 */
class UserRepositoryImpl(
    private val userDao: UserDao,
    private val userApi: UserApi,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val pushTokenProvider: PushTokenProvider,
    private val appLocaleController: AppLocaleController,
    private val productRepository: ProductRepository,
    private val analytics: Analytics
) : UserRepository {

    // Stores the user as the current user (id 100), its token as the one requests send, and
    // returns it from the database
    private suspend fun saveSession(session: UserResponse): User {
        // A login's answer carries the user's settings, which are stored before the user.
        session.userSettings?.let { userSettingsRepository.persistSettings(it) }
        // Inserted before the token is set and before the read below, so the read-back sees this
        // row.
        userDao.insertUser(session.mapToEntity())
        appSettingsRepository.setAuthToken(session.token)
        // The !! throws if no row with id 100 exists after the insert, so the result depends on
        // the inserted entity being stored under that id.
        return userDao.observeUser(id = 100).first()!!.mapToDomain()
    }

    // Removes all locally stored session data
    private suspend fun clearSession() {
        // Clears the locale, user rows, user settings, push token and app settings in that order;
        // a throw part way leaves the later stores untouched.
        appLocaleController.resetLocale(true)
        userDao.deleteAll()
        userSettingsRepository.clear()
        pushTokenProvider.deleteToken()
        appSettingsRepository.clear()
    }

    /**
     * Follows the DAO flow, so the value flips whenever the current-user row appears or
     * disappears.
     */
    override fun observeLoginState(): Flow<Boolean> {
        return observeUser(userId = 100).map { user -> user != null }
    }

    override fun observeUser(userId: Long): Flow<User?> {
        return userDao.observeUser(id = userId)
            .map { userEntity -> userEntity?.let { entity -> entity.mapToDomain() } }
    }

    /**
     * Emits once and completes, because each source is read with firstOrNull rather than followed.
     * The stored user's token wins; if there is no user row or its token is null, the token saved
     * in app settings is used.
     */
    override fun observeCurrentSession(): Flow<CurrentSession> = flow {
        val authToken = observeUser(userId = 100)
            .firstOrNull()
            ?.token
            ?: appSettingsRepository.getAuthToken()
        val selectedPair = observeLanguagePair(
            targetLanguage = appSettingsRepository.getCurrentTargetLanguage(),
            sourceLanguage = appSettingsRepository.getCurrentSourceLanguage()
        ).firstOrNull()
        emit(
            CurrentSession(
                authToken = authToken,
                selectedPair = selectedPair,
                sessionDate = Clock.System.todayIn(timeZone = TimeZone.currentSystemDefault())
            )
        )
    }

    /**
     * Looks only at the first settings emission; emits null when there are no settings or no
     * active pair matches both languages.
     */
    override fun observeLanguagePair(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage): Flow<LanguagePair?> = flow {
        val settings = observeLanguageSettings().firstOrNull()
        val pair = settings?.activeLanguagePairs?.firstOrNull {
            it.targetLanguage == targetLanguage && it.sourceLanguage == sourceLanguage
        }
        emit(pair)
    }

    override suspend fun updateLevel(level: Int) {
        userSettingsRepository.updateCurrentLevel(level)
    }

    /**
     * The server's response replaces the stored user and token, so the emitted user is the row as
     * read back from the database.
     */
    override fun updateFullName(fullName: String): Flow<User> = flow {

        // Update the name on the server
        val response = userApi.updateFullName(fullName)

        // Update database locally and return updated user
        emit(saveSession(session = response))

    }

    /**
     * Changes only the local row; nothing is sent to the server.
     */
    override suspend fun updateSourceLanguage(language: SourceLanguage) {
        userDao.updateSourceLanguage(language.code)
    }

    override suspend fun updateTargetLanguage(language: TargetLanguage) {
        userDao.updateTargetLanguage(language.code)
    }

    override fun observeAppSettings(): Flow<AppSettings?> = flow {
        emitAll(appSettingsRepository.observeAppSettings())
    }

    override fun observeSettings(): Flow<UserSettings?> = flow {
        emitAll(userSettingsRepository.observeSettings())
    }

    /**
     * Reads the same source as observeSettings.
     */
    override fun observeLanguageSettings(): Flow<UserSettings?> = flow {
        emitAll(userSettingsRepository.observeSettings())
    }

    override fun observeUserDetails(): Flow<User?> = flow {
        emitAll(observeUser(userId = 100))
    }

    /**
     * True only for a signed-in user who is not pro; with no current user it is false.
     */
    override fun getRestorePurchaseAvailability(): Flow<Boolean> =
        observeUser(userId = 100).map { user -> user != null && !user.isPro }

    /**
     * Unit is emitted only after every store is cleared, so collectors can navigate away safely
     * once it arrives.
     */
    override fun logout(): Flow<Unit> = flow {
        clearSession()
        emit(Unit)
    }

    // The session is kept when the server does not delete the account.
    override fun deleteUser(): Flow<Unit> = flow {
        userApi.deleteUser()
        clearSession()
        emit(Unit)
    }

    /**
     * Unlike the other logins, this stores the entity with saveUser and emits the mapped entity
     * without reading it back. The empty catch swallows every failure, so the flow then completes
     * without emitting. Steps already done stay done: if userSettings is null, the !! throws after
     * the auth token was saved.
     */
    override fun pollPublicAdministrationLogin(pollToken: String): Flow<User> = (flow {
        val tokenRequest = PublicAdministrationTokenRequestDTO(tokenValue = pollToken)
        val response = userApi.pollZeroPasswordAuthentication(tokenRequest)

        appSettingsRepository.setAuthToken(response.token)

        // Store the push token
        val pushToken = pushTokenProvider.getToken()
        appSettingsRepository.setPushToken(pushToken)
        userSettingsRepository.persistSettings(response.userSettings!!)

        // Save user data
        val userEntity = response.mapToEntity()
        userDao.saveUser(userEntity)
        // Reset app locale to default
        appLocaleController.setLocale(AppLocale.DEFAULT)
        // Emit user
        emit(userEntity.mapToDomain())
    }.catch { })

    /**
     * Emits the poll token from the server; pollPublicAdministrationLogin takes a value of that
     * kind.
     */
    override fun fetchAuthToken(publicAdministrationAuthToken: String): Flow<String> = flow {
        emit(userApi.startPublicAdministrationLogin(publicAdministrationAuthToken).pollToken)
    }

    override fun loginWithPublicAdministrationToken(publicAdministrationAuthToken: String): Flow<User> = flow {
        // Call api
        val response = userApi.callPublicAdministrationTokenApi(publicAdministrationAuthToken)
        val user = saveSession(session = response)
        // Logged only after the session is saved, so a failed save produces no event.
        analytics.logCustomAnalyticsEvent(
            event = CustomAnalyticsEvent(
                name = AnalyticsUser.LOGIN,
                param = mapOf(
                    "login_type" to "public_administration",
                    "user_id" to user.id,
                    "is_premium" to user.isPremium
                )
            )
        )
        emit(user)
    }

    override fun login(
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
    ): Flow<User> = flow {

        // Sent to the server as the firebaseToken field of the login request.
        val pushToken = pushTokenProvider.getToken()
        val tokenRequest = LoginRequestDTO(
            provider = provider,
            token = providerToken,
            email = email,
            androidId = androidId,
            firebaseToken = pushToken,
            locale = currentLanguageCode,
            updateKey = updateKey,
            hasPlacementTest = hasPlacementTest,
            hasSubscription = hasSubscription,
            premium = premium
        )

        // Log in on the server
        val response = userApi.login(tokenRequest)
        val user = saveSession(session = response)
        analytics.logCustomAnalyticsEvent(
            CustomAnalyticsEvent(
                name = if (automatic) AnalyticsUser.LOGIN else AnalyticsUser.SIGN_UP,
                param = mapOf(
                    "login_type" to provider.name,
                    "user_id" to user.id
                )
            )
        )
        // Return user
        emit(user)
    }

    /**
     * Calls no analytics, unlike the other two login paths that go through saveSession.
     */
    override fun loginWithAccessToken(accessToken: String, currentLanguageCode: String, deviceName: String): Flow<User> = flow {

        // Call api
        val response = userApi.callAccessTokenLogin(
            token = accessToken,
            currentLanguageCode = currentLanguageCode,
            deviceName = deviceName
        )
        // Save the session locally
        val user = saveSession(response)
        // Return result
        emit(user)

    }

    override suspend fun persistUser(user: User) {
        // Save user to local as the current user
        val userEntity = user.mapToUserEntity().copy(id = 100L)
        userDao.saveUser(userEntity)

        // The auth token and push token are stored only after the row is saved.
        appSettingsRepository.setAuthToken(user.token)
        val pushToken = pushTokenProvider.getToken()
        appSettingsRepository.setPushToken(pushToken)
    }

    // Keeps a copy of the user under id 99
    override suspend fun backupUser(user: User) {
        // Id 99 is a separate row, so it does not replace the current user at id 100.
        userDao.saveUser(user.mapToUserEntity().copy(id = 99L))
    }

    // Makes the backed-up user current again unless it already is
    override suspend fun restoreUser() {
        val countUser = userDao.observeUser(id = 99).firstOrNull()
        if (countUser == null) return

        // first() on the nullable flow yields null when no current row exists, which counts as
        // different below.
        val existingUser = userDao.observeUser(id = 100).first()
        // Compares userId, not the row id. Example: backup userId 7 and current userId 7 leave
        // everything as is; a current userId of 8 or no current row makes the backup current.
        if (existingUser == null || existingUser.userId != countUser.userId) {
            persistUser(user = countUser.mapToDomain())
        }
    }

    override suspend fun clearUser() {
        // Removes only the DAO rows, unlike clearSession, which also clears settings, tokens and
        // locale.
        userDao.deleteAll()
    }

    override suspend fun getCurrentUser(): User {
        // filterNotNull makes this suspend until a current user exists, so callers such as
        // getLessonsFlow wait while no one is signed in.
        return observeUser(userId = 100).filterNotNull().first()
    }

    override fun getLessonsFlow(): Flow<List<LessonListItem>> = flow {
        // The lesson list requested is the one for the current user's current level.
        emit(userApi.getLessons(getCurrentUser().currentLevel).items.map { it.toLessonListItem() })
    }

    /**
     * Passes the product repository's flow straight through.
     */
    override fun observeProgress(userId: Int): Flow<SubscriptionProgress> = flow {

        emitAll(productRepository.observeProgress(userId))

    }

    override fun observeCourseProgress(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        userId: Int
    ): Flow<CourseProgress?> = flow {

        emitAll(productRepository.observeCourseProgress(targetLanguage, sourceLanguage, userId))

    }

    override fun getLevelFlow(level: Int): Flow<Result<LevelInfo>> = flow {
        // The catch turns any exception from the user lookup or the level request into
        // Result.failure instead of ending the flow with an error.
        emit(Result.success(userApi.getLevelInfo(level, getCurrentUser().targetLanguage?.code)))
    }.catch { emit(Result.failure(it)) }

    override fun getCurrentLevelInfo(): Flow<Result<LevelInfo>> = flow {
        // getCurrentUser here runs outside getLevelFlow's catch, so only failures inside
        // getLevelFlow become Result.failure.
        emitAll(getLevelFlow(getCurrentUser().currentLevel))
    }

    override suspend fun getLanguageProgress() = userApi.getLanguageProgress()

    override suspend fun getLearningStats() = userApi.getLearningStats()

    override fun updateLanguage(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage): Flow<User> = flow {
        // The server answers with a session-shaped response, which saveSession stores as the new
        // current user.
        emit(saveSession(userApi.updateLanguage(targetLanguage.code, sourceLanguage.code)))
    }
}
