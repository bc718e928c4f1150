package usersettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import api.UserSettingsApi
import app.user.repository.UserSettings
import app.user.repository.mapToUserEntity
import com.belriria.student.model.user.User
import com.belriria.student.model.user.empty
import dao.UserDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import requests.SettingsRequestBody
import responses.SettingsResponse

internal class UserSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val userSettingsApi: UserSettingsApi,
    private val userDao: UserDao,
) : UserSettingsRepository {

    override suspend fun fetchSettings() {
        persistSettings(userSettingsApi.getSettings())
    }

    override suspend fun persistSettings(settings: SettingsResponse) {
        // Only server settings whose name matches a SettingKey sharedKey are stored. Unknown names
        // are dropped, and local keys missing from the response keep their values.
        dataStore.edit { prefs ->
            /**
             * 1. Get the keys from SettingKey
             * 2. Filter the ones from settings response
             * 3. Update the values
             */
            SettingKey.entries
                .map { it.sharedKey }
                .toSet()
                .let { localKeys ->
                    settings.items
                        .filter { it.name in localKeys }
                        .forEach { setting ->
                            prefs[booleanPreferencesKey(setting.name)] = setting.value
                        }
                }
        }
    }

    override fun saveSettings(settings: Map<SettingKey, Boolean>): Flow<Boolean> {
        return flow {
            val updateSettingsMap = settings.map { it.key.sharedKey to it.value }
                .toMap()

            // Storage is written from the API response, not the request. If the call throws,
            // nothing is stored and nothing is emitted.
            userSettingsApi.updateSettings(SettingsRequestBody(updateSettingsMap))
                .also { settingsFromApi ->
                    persistSettings(settingsFromApi)
                }.also {
                    emit(true)
                }
        }
    }

    override suspend fun clear() {
        dataStore.edit {
            it.clear()
        }
    }

    /**
     * Emits again on every DataStore change. A missing key yields defaultValue without writing it.
     */
    override fun getSetting(key: SettingKey, defaultValue: Boolean): Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[booleanPreferencesKey(key.sharedKey)] ?: defaultValue
        }

    /**
     * Only the switches of [SettingKey] are stored, no language pairs, so the settings never carry
     * active pairs. Null while nothing is stored, e.g. after [clear].
     */
    override fun observeSettings(): Flow<UserSettings?> =
        dataStore.data.map { prefs ->
            if (prefs.asMap().isEmpty()) null else UserSettings(activeLanguagePairs = null)
        }

    /**
     * The user a plain start goes on with is the one stored; when none is, the device's user
     * before any login is stored: no server id (0), no token, learning in the system language.
     * The terms and the logins then work on this row.
     */
    override suspend fun initRexUser(systemLanguageCode: String?) {
        if (userDao.observeUser(100L).first() != null) return
        userDao.insertUser(User.empty().mapToUserEntity().copy(languageCode = systemLanguageCode))
    }

    override suspend fun setMarketingAndAnalyticalConsent(enabled: Boolean) {
        saveSettings(
            mapOf(
                SettingKey.MARKETING_CONSENT_ACCEPTED to enabled,
                SettingKey.ANALYTICAL_CONSENT_ACCEPTED to enabled,
            )
        ).collect()
    }

    override suspend fun updateCurrentLevel(level: Int) {
        userSettingsApi.updateCurrentLevel(level)
        userDao.updateLevel(level)
    }
}
