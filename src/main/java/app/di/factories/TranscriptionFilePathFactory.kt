/*
 * Builds the path of the transcription input file inside the application's files directory.
 */
package app.di.factories

import android.app.Application
import dagger.internal.Preconditions
import dagger.internal.Factory
import dagger.internal.Provider

class TranscriptionFilePathFactory(
  private val module: LanguageModule,
  private val applicationProvider: Provider<Application>,
) : Factory<String> {
  override fun get(): String {
    val application = applicationProvider.get()
    // If the files directory is /data/files, the result is /data/files/transcription_input.mpeg.
    // Only the path is built; no file is created.
    val value = application.filesDir
        .absolutePath + "/transcription_input.mpeg"
    Preconditions.checkNotNullFromProvides(value)
    return value
  }
}
