package app.di.factories

import android.speech.SpeechRecognizer
import androidx.appcompat.app.n0_2
import speech.factories.RecognizerProvider
import qn.Factory

class SpeechRecognizerFactory(
  private val module: LanguageModule,
  private val nativeSpeechRecognizerFactoryProvider: vn.Provider<RecognizerProvider>,
) : Factory<SpeechRecognizer> {
  override fun get(): SpeechRecognizer {
    val nativeSpeechRecognizerFactory = nativeSpeechRecognizerFactoryProvider.get()
    // Each call creates a new recognizer; it is never cached here.
    val recognizer = nativeSpeechRecognizerFactory.createSpeechRecognizer()
    n0_2.l(recognizer)
    return recognizer
  }
}
