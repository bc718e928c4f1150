/*
 * Dagger factory whose get() builds a new AudioRecorderProvider, exposed as MediaRecorderProvider.
 */
package speech.adapter

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Provides the recorder source that records the microphone into the transcription input file.
 */
class MediaRecorderProviderFactory(
    private val contextProvider: Provider<Context>,
    private val mediaFilePathProvider: Provider<String>,
) : Factory<MediaRecorderProvider> {
    /**
     * Each call reads the context and path providers again.
     */
    override fun get(): MediaRecorderProvider = AudioRecorderProvider(contextProvider.get(), mediaFilePathProvider.get())
}
