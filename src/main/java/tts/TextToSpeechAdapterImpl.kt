package tts

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.io.File
import java.util.Locale

/**
 * The device's text to speech engine writes each text to a file in the cache, which is handed on
 * as the recording; the engine is shut down once it is written.
 */
class TextToSpeechAdapterImpl(private val context: Context) : TextToSpeechAdapter {

    override fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio> = callbackFlow {
        val file = File(context.cacheDir, "tts-${chatbot.languageCode}-${text.hashCode()}-$speed.wav")
        var engine: TextToSpeech? = null
        engine = TextToSpeech(context) { status ->
            val tts = engine ?: return@TextToSpeech
            if (status != TextToSpeech.SUCCESS) {
                close(IllegalStateException("No text to speech engine"))
                return@TextToSpeech
            }
            tts.language = Locale.forLanguageTag(chatbot.languageCode)
            tts.setSpeechRate(speed)
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) = Unit

                override fun onDone(utteranceId: String?) {
                    trySend(Audio(Uri.fromFile(file).toString()))
                    close()
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    close(IllegalStateException("Text to speech failed"))
                }
            })
            tts.synthesizeToFile(text, null, file, file.name)
        }
        awaitClose { engine.shutdown() }
    }
}
