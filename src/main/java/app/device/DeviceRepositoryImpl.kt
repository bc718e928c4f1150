/*
 * Backs the repository with cold flows: nothing runs until a flow is collected, and each
 * collection repeats the work.
 */
package app.device

import api.UserApi
import app.settings.AppSettingsRepository
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This device over the user API: its id is the Android ID; a new push token is registered for the
 * signed-in user and kept for the requests' Device-Token header.
 */
class DeviceRepositoryImpl(
    private val userApi: UserApi,
    private val appSettingsRepository: AppSettingsRepository,
    private val androidIdProvider: Provider<String>,
) : DeviceRepository {

    /**
     * The provider is read on each collection, so the id is never cached here.
     */
    override fun deviceId(): Flow<String> = flow { emit(androidIdProvider.get()) }

    override fun registerDevice(token: String): Flow<Unit> = flow {
        // The API call comes first; if it throws, the flow fails before the token is stored or
        // Unit is emitted.
        userApi.registerDevice(token)
        appSettingsRepository.setPushToken(token)
        emit(Unit)
    }
}
