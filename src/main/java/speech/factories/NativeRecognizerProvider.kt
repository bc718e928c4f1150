/*
 * Wraps SpeechRecognizer creation so that each call returns a new recognizer for the configured
 * service.
 */
package speech.factories

import android.content.ComponentName
import android.content.Context
import android.speech.SpeechRecognizer

/**
 * Creates Android speech recognizers bound to the recognition service named by componentName
 * (package/class).
 */
class NativeRecognizerProvider(
    private val context: Context,
    private val componentName: String,
) {
    /**
     * A componentName that cannot be parsed gives a null ComponentName, and the platform then uses
     * its default recognition service.
     */
    fun createSpeechRecognizer(): SpeechRecognizer =
        SpeechRecognizer.createSpeechRecognizer(context, ComponentName.unflattenFromString(componentName))
}

typealias RecognizerProvider = NativeRecognizerProvider
