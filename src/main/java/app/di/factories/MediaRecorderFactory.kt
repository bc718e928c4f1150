/*
 * Supplies a MediaRecorder by taking a MediaRecorderProvider from the injected factory on each
 * get() and returning its recorder property, which must be non-null.
 */
package app.di.factories

import android.media.MediaRecorder
import speech.adapter.MediaRecorderProvider
import speech.adapter.MediaRecorderProviderFactory

class MediaRecorderFactory(private val module: LanguageModule, mediaRecorderFactoryProvider: MediaRecorderProviderFactory): dagger.internal.Factory<MediaRecorder> {
    /**
     * Generic types are erased at runtime, so this cast only narrows the declared Provider type
     * without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    private val mediaRecorderFactoryProvider: javax.inject.Provider<MediaRecorderProvider> = mediaRecorderFactoryProvider as javax.inject.Provider<MediaRecorderProvider>

    override fun get(): MediaRecorder {
        val mediaRecorderFactory = mediaRecorderFactoryProvider.get()
        val recorder = mediaRecorderFactory.recorder
        dagger.internal.Preconditions.checkNotNullFromProvides(recorder)
        return recorder
    }
}
