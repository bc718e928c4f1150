package app.device

import api.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * The device is known by its Android ID; its push token is sent for the signed-in user.
 */
class DeviceRepositoryImpl(
    private val androidId: String,
    private val userApi: UserApi,
) : DeviceRepository {
    override fun deviceId(): Flow<String> = flowOf(androidId)

    override fun registerDevice(token: String): Flow<Unit> = flow {
        userApi.registerDevice(androidId, token)
        emit(Unit)
    }
}
