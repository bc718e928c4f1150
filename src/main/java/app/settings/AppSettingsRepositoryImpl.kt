/*
 * All reads go through dataStore.data, and all writes go through updateData with a copy of the
 * data class that changes one field. Each setter therefore keeps every other stored setting.
 * Single-value getters take the first emission, which is the file's current contents. The DKT
 * registration and subscription lookups derive their results from the server's AppSettings and
 * fall back when those are missing.
 */
package app.settings

import playback.SpeedModes
import androidx.datastore.core.DataStore
import app.user.repository.AppSettings
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import app.lesson.Fallible
import com.belriria.student.feature.institutional_user.institutional_login.ActiveSubSecondsRemaining
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the app settings in one JSON file through a DataStore. Each observed flow emits the
 * current value first and then only when that value changes.
 */
class AppSettingsRepositoryImpl(
    private val dataStore: DataStore<AppSettingsData>,
) : AppSettingsRepository {

    /**
     * Suspends until the store delivers its current value, then stops collecting.
     */
    override suspend fun getAuthToken(): String? = getAuthTokenFlow().first()

    /**
     * distinctUntilChanged drops the emissions where only another field changed, so collectors see
     * only token changes.
     */
    override fun getAuthTokenFlow(): Flow<String?> =
        dataStore.data.map { it.authToken }.distinctUntilChanged()

    override suspend fun setAuthToken(token: String?) {
        // updateData runs the transform on the latest stored value and writes atomically, so a
        // concurrent write to another field is not lost.
        dataStore.updateData { it.copy(authToken = token) }
    }

    override suspend fun setPushToken(token: String?) {
        dataStore.updateData { it.copy(pushToken = token) }
    }

    /**
     * Emits only when the push token itself changes.
     */
    override fun observeDeviceToken(): Flow<String?> =
        dataStore.data.map { it.pushToken }.distinctUntilChanged()

    /**
     * Built straight from the stored code, without courses; English when no code is stored or the
     * code is unknown.
     */
    override suspend fun getCurrentTargetLanguage(): TargetLanguage {
        // The fallback to English's code comes before the lookup, so a missing code resolves as
        // English.
        val code = dataStore.data.first().targetLanguageCode ?: LanguageRes.EN.code
        return TargetLanguage(LanguageRes.findByCode(code), emptyList(), based = true)
    }

    /**
     * English when no code is stored or the code is unknown.
     */
    override suspend fun getCurrentSourceLanguage(): SourceLanguage {
        val code = dataStore.data.first().sourceLanguageCode ?: LanguageRes.EN.code
        return SourceLanguage(LanguageRes.findByCode(code))
    }

    override fun observeAppSettings(): Flow<AppSettings?> =
        dataStore.data.map { it.appSettings }.distinctUntilChanged()

    /**
     * Returns Success only when the settings exist and carry the flag. Missing settings and a null
     * flag both give the failure.
     */
    override suspend fun isUserRegisteredAtDkt(): Fallible<Boolean> =
        observeAppSettings().first()?.isUserRegisteredAtDkt?.let { Fallible.Success(it) }
            ?: Fallible.Failure(IllegalStateException("The DKT registration is not known"))

    /**
     * The value is computed now and wrapped in an already completed Deferred, so await() returns
     * at once.
     */
    override suspend fun activeSubSecondsRemaining(): Deferred<ActiveSubSecondsRemaining> =
        CompletableDeferred(
            when (val seconds = observeAppSettings().first()?.activeSubSecondsRemaining) {
                // For example, null gives Unavailable, -1 gives PaidDktUser and 3600 gives
                // Available(3600).
                null -> ActiveSubSecondsRemaining.Unavailable
                -1L -> ActiveSubSecondsRemaining.PaidDktUser
                else -> ActiveSubSecondsRemaining.Available(seconds)
            }
        )

    /**
     * The flow is built once, when the repository is created. It is cold, so each collector runs
     * its own collection of the store.
     */
    override val analyticsPropertiesFlow: Flow<AnalyticsProperties> =
        dataStore.data.map { it.analyticsProperties }.distinctUntilChanged()

    /**
     * The update runs on the stored value inside the store's write, so concurrent updates do not
     * overwrite each other.
     */
    override suspend fun setAnalyticsProperties(update: AnalyticsProperties.() -> AnalyticsProperties) {
        dataStore.updateData { it.copy(analyticsProperties = it.analyticsProperties.update()) }
    }

    /**
     * Reads the silent-mode field.
     */
    override fun getTimeoutSettings(): Flow<Boolean> =
        dataStore.data.map { it.isSilentModeEnabled }.distinctUntilChanged()

    override suspend fun setMicrophoneEnabled(enabled: Boolean) {
        // Stores the given value as the silent-mode state.
        dataStore.updateData { it.copy(isSilentModeEnabled = enabled) }
    }

    /**
     * Reads the automatic chatbot help field.
     */
    override val displaySettings: Flow<Boolean> =
        dataStore.data.map { it.isAutomaticChatbotHelpEnabled }.distinctUntilChanged()

    override suspend fun setFirstOpen(enabled: Boolean) {
        // Stores the given value as the automatic chatbot help switch.
        dataStore.updateData { it.copy(isAutomaticChatbotHelpEnabled = enabled) }
    }

    override fun getConversationSpeedModeFlow(): Flow<SpeedModes.SpeedMode> =
        dataStore.data.map { it.conversationSpeedMode }.distinctUntilChanged()

    override suspend fun setConversationSpeedMode(mode: SpeedModes.SpeedMode) {
        dataStore.updateData { it.copy(conversationSpeedMode = mode) }
    }

    override fun getSrSettings(): Flow<LessonType?> =
        dataStore.data.map { it.introLessonType }.distinctUntilChanged()

    override suspend fun setSrSettings(lessonType: LessonType) {
        dataStore.updateData { it.copy(introLessonType = lessonType) }
    }

    /**
     * Writes the defaults over the whole file, analytics properties included.
     */
    override suspend fun clear() {
        // Replaces the data instead of copying it, so tokens, languages and server settings all
        // return to their defaults in one write and observers see null tokens.
        dataStore.updateData { AppSettingsData() }
    }
}
