package app.di.factories

import android.content.Context
import android.speech.SpeechRecognizer

/**
 * Answers whether a speech recognition service is present, checked fresh on each call.
 */
class SpeechRecognitionAvailableFactory(private val module: LanguageModule, contextProvider: qn.d_2<Context>): qn.b_2<Boolean> {
    private val contextProvider: vn.a_2<Context> = contextProvider

    override fun get(): Boolean {
        val context = contextProvider.get()
        return SpeechRecognizer.isRecognitionAvailable(context)
    }
}
