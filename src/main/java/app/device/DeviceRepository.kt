/*
 * Device identity and push token registration, each offered as a Flow that the caller collects.
 */
package app.device

import kotlinx.coroutines.flow.Flow

/**
 * This device as the server knows it: its id and its push token.
 */
interface DeviceRepository {
    fun deviceId(): Flow<String>

    /**
     * Sends a new push token to the server.
     */
    fun registerDevice(token: String): Flow<Unit>
}
