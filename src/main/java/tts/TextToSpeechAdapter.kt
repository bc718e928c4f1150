/*
 * Converts chatbot text into an audio file. One lazily created TextToSpeech engine reports
 * readiness into a deferred. Every speak awaits it, sets language and rate, suspends until
 * synthesis to one cache file ends, then emits the file's URI.
 */
package tts

import android.content.Context
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Reads a chatbot's texts aloud: the text, spoken in the chatbot's language at the given rate, as
 * audio for the player.
 */
interface TextToSpeechAdapter {
    fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio>
}

/**
 * The device's text to speech engine, started on the first text; each text is synthesized to a
 * file of the app's cache, which the audio is.
 */
class TextToSpeechAdapterImpl(private val context: Context) : TextToSpeechAdapter {

    /**
     * Completed once by the engine's start callback. If the start fails, this speak and every
     * later one throw.
     */
    private val engine = CompletableDeferred<TextToSpeech>()
    private var textToSpeech: TextToSpeech? = null

    override fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio> = flow {
        if (textToSpeech == null) {
            textToSpeech = TextToSpeech(context) { status ->
                if (status == TextToSpeech.SUCCESS) engine.complete(textToSpeech!!)
                else engine.completeExceptionally(IllegalStateException("Text to speech did not start: $status"))
            }
        }
        val engine = engine.await()
        // Language and rate live on the shared engine, so they are set again before every text.
        engine.language = Locale.forLanguageTag(chatbot.languageCode)
        engine.setSpeechRate(speed)
        // Every call writes the same file, so new audio replaces the previous text's audio.
        val file = File(context.cacheDir, "text_to_speech.wav")
        // Resumes once, from whichever of the listener or the queueing result reports first. The
        // isActive checks ignore a second report or a cancelled caller.
        suspendCancellableCoroutine { continuation ->
            fun fail(code: Int) {
                if (continuation.isActive) continuation.resumeWithException(IllegalStateException("Text to speech failed: $code"))
            }
            engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                // The older overload carries no error code, so it reports the generic ERROR.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = fail(TextToSpeech.ERROR)

                override fun onError(utteranceId: String?, errorCode: Int) = fail(errorCode)
            })
            // synthesizeToFile only queues the work. SUCCESS means queued, and the listener later
            // reports when it ends.
            val result = engine.synthesizeToFile(text, null, file, text.hashCode().toString())
            if (result != TextToSpeech.SUCCESS) fail(result)
        }
        emit(Audio(Uri.fromFile(file).toString()))
    }
}
