/*
 * Reports whether a speech recognition service exists on the device. It calls
 * SpeechRecognizer.isRecognitionAvailable with the provided Context each time get() runs.
 */
package app.di.factories

import android.content.Context
import android.speech.SpeechRecognizer

class SpeechRecognitionAvailableFactory(private val module: LanguageModule, contextProvider: dagger.internal.Provider<Context>): dagger.internal.Factory<Boolean> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider

    override fun get(): Boolean {
        val context = contextProvider.get()
        return SpeechRecognizer.isRecognitionAvailable(context)
    }
}
