package usersettings

import app.user.repository.UserSettings
import kotlinx.coroutines.flow.Flow
import responses.SettingsResponse

/**
 * Use cases related with the saved user settings
 */
interface UserSettingsRepository {

    /**
     * Fetches and syncs saved user settings with local storage
     */
    suspend fun fetchSettings()

    /**
     * Stores the given settings in the local storage
     *
     * @param settings to store
     */
    suspend fun persistSettings(settings: SettingsResponse)

    /**
     * Saves the given [settings] on api and on local storage if succeeds
     */
    fun saveSettings(settings: Map<SettingKey, Boolean>): Flow<Boolean>

    /**
     * Clears settings from local storage
     */
    suspend fun clear()

    /**
     * Returns the locally stored value of the setting for [key], or [defaultValue] if none is stored.
     * The default value itself is not stored.
     */
    fun getSetting(key: SettingKey, defaultValue: Boolean): Flow<Boolean>

    /**
     * Emits the locally stored settings on every change, or null while none are stored.
     */
    fun observeSettings(): Flow<UserSettings?>

    /**
     * Readies the user a plain start goes on with: when no user is stored, the device's user
     * before any login.
     *
     * @param systemLanguageCode code of the system language, null if unknown
     */
    suspend fun initRexUser(systemLanguageCode: String?)

    /**
     * Saves the marketing and the analytical consent, both to [enabled], on api and on local
     * storage if succeeds
     */
    suspend fun setMarketingAndAnalyticalConsent(enabled: Boolean)

    /**
     * Moves the user to the given level, on the server and in the stored user.
     */
    suspend fun updateCurrentLevel(level: Int)
}
