/*
 * Each reader either suspends for one current value or returns a Flow to observe, and each writer
 * suspends until the stored value has been replaced. getTimeoutSettings and setMicrophoneEnabled
 * read and write the same silent-mode switch. displaySettings and setFirstOpen do the same for
 * automatic chatbot help, and getSrSettings and setSrSettings for the intro lesson.
 */
package app.settings

import playback.SpeedModes
import app.user.repository.AppSettings
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Deferred
import app.lesson.Fallible
import com.belriria.student.feature.institutional_user.institutional_login.ActiveSubSecondsRemaining

/**
 * What the app keeps on the device apart from the user row: the session's auth and push tokens,
 * the selected languages, the settings the server sends and the analytics properties.
 */
interface AppSettingsRepository {
    /**
     * Null when no token is stored, as before login or after clear().
     */
    suspend fun getAuthToken(): String?

    fun getAuthTokenFlow(): Flow<String?>

    /**
     * Passing null removes the stored token.
     */
    suspend fun setAuthToken(token: String?)

    /**
     * Passing null removes the stored push token.
     */
    suspend fun setPushToken(token: String?)

    /**
     * The push token of this device, null until one is stored.
     */
    fun observeDeviceToken(): Flow<String?>

    /**
     * Never null: a language is returned even when no code has been stored.
     */
    suspend fun getCurrentTargetLanguage(): TargetLanguage

    suspend fun getCurrentSourceLanguage(): SourceLanguage

    /**
     * Null until the server has sent settings.
     */
    fun observeAppSettings(): Flow<AppSettings?>

    /**
     * Whether the user has a DKT account, as the app settings tell; a failure when they do not.
     */
    suspend fun isUserRegisteredAtDkt(): Fallible<Boolean>

    /**
     * What is left of the user's subscription, as the app settings tell.
     */
    suspend fun activeSubSecondsRemaining(): Deferred<ActiveSubSecondsRemaining>

    /**
     * Emits the current analytics properties first, then each change.
     */
    val analyticsPropertiesFlow: Flow<AnalyticsProperties>

    /**
     * Takes a transform of the current value rather than a new value, so callers change only the
     * fields they name, for example { copy(isFirstOpen = false) }.
     */
    suspend fun setAnalyticsProperties(update: AnalyticsProperties.() -> AnalyticsProperties)

    /**
     * Whether silent mode is on, so audio does not play by itself; false until set.
     */
    fun getTimeoutSettings(): Flow<Boolean>

    /**
     * Stores the silent-mode switch: the value given is the new silent-mode state.
     */
    suspend fun setMicrophoneEnabled(enabled: Boolean)

    /**
     * Whether a chatbot lesson offers its help by itself; false until set.
     */
    val displaySettings: Flow<Boolean>

    /**
     * Stores the automatic chatbot help switch.
     */
    suspend fun setFirstOpen(enabled: Boolean)

    /**
     * The speed the chatbot speaks at, chosen in the conversation speed dialog; DEFAULT until set.
     */
    fun getConversationSpeedModeFlow(): Flow<SpeedModes.SpeedMode>

    /**
     * The mode stored here is what getConversationSpeedModeFlow emits next.
     */
    suspend fun setConversationSpeedMode(mode: SpeedModes.SpeedMode)

    /**
     * The intro lesson the onboarding's level step chose: the placement test for a learner who
     * does not know their level, else the onboarding lesson; null until the step is done.
     */
    fun getSrSettings(): Flow<LessonType?>

    /**
     * Takes a non-null type, so only clear() returns the intro lesson to null.
     */
    suspend fun setSrSettings(lessonType: LessonType)

    /**
     * Removes everything stored, as a logout does.
     */
    suspend fun clear()
}
