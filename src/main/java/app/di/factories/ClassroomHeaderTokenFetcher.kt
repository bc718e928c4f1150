/*
 * Copies the first auth token from settings into an ObjectRef that the caller shares. A null token
 * returns early and leaves the ref's previous value in place.
 */
package app.di.factories

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.first
import app.settings.AppSettingsRepository

class ClassroomHeaderTokenFetcher(
  private val tokenSource: AppSettingsRepository,
  private val target: ObjectRef<String>,
) {
  suspend fun fetch() {
    target.element = tokenSource.getAuthTokenFlow().first() ?: return
  }
}
