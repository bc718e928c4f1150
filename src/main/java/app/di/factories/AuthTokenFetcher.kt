/*
 * Suspends until the settings flow emits its first auth token, and returns an empty string when
 * that token is null.
 */
package app.di.factories

import kotlinx.coroutines.flow.first
import app.settings.AppSettingsRepository

class AuthTokenFetcher(
  private val tokenSource: AppSettingsRepository,
) {
  suspend fun fetch(): String {
    return tokenSource.getAuthTokenFlow().first() ?: ""
  }
}
