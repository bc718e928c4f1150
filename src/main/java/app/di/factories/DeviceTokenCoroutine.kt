/*
 * Suspends until the settings flow yields a device token; a flow that completes without one gives
 * an empty string.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.firstOrNull

public suspend fun invokeDeviceToken(settingsRepository: AppSettingsRepository): String =
    settingsRepository.observeDeviceToken().firstOrNull() ?: ""
