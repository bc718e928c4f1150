/*
 * Produces a SpeechRecognizer by asking the injected RecognizerProvider to create one, and throws
 * if it returns null.
 */
package app.di.factories

import android.speech.SpeechRecognizer
import dagger.internal.Preconditions
import speech.factories.RecognizerProvider
import dagger.internal.Factory

class SpeechRecognizerFactory(
  private val module: LanguageModule,
  private val nativeSpeechRecognizerFactoryProvider: dagger.internal.Provider<RecognizerProvider>,
) : Factory<SpeechRecognizer> {
  override fun get(): SpeechRecognizer {
    val nativeSpeechRecognizerFactory = nativeSpeechRecognizerFactoryProvider.get()
    // This is called on every get(), so the factory keeps no recognizer of its own between calls.
    val recognizer = nativeSpeechRecognizerFactory.createSpeechRecognizer()
    Preconditions.checkNotNullFromProvides(recognizer)
    return recognizer
  }
}
