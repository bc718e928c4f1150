package app.di.factories

import android.media.MediaRecorder
import speech.adapter.MediaRecorderProvider
import speech.adapter.MediaRecorderProviderFactory

/**
 * Creates a new MediaRecorder on each call through the provider's create method.
 */
class MediaRecorderFactory(private val module: LanguageModule, mediaRecorderFactoryProvider: MediaRecorderProviderFactory): qn.b_2<MediaRecorder> {
    @Suppress("UNCHECKED_CAST")
    private val mediaRecorderFactoryProvider: vn.a_2<MediaRecorderProvider> = mediaRecorderFactoryProvider as vn.a_2<MediaRecorderProvider>

    override fun get(): MediaRecorder {
        val mediaRecorderFactory = mediaRecorderFactoryProvider.get()
        val recorder = mediaRecorderFactory.create()
        androidx.appcompat.app.n0_2.l(recorder)
        return recorder
    }
}
