/*
 * Suspends for the first system language the settings flow emits and returns its code; an empty
 * flow makes first() throw NoSuchElementException.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.first

public suspend fun invokeSystemLanguage(settingsRepository: AppSettingsRepository): String =
    settingsRepository.observeSystemLanguage().first().code
