package speech.factories

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.pronunciation.TouchGesture
import com.belriria.student.feature.speech_recognition.SrMode
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import speech.adapter.RecognitionController
import speech.adapter.RecognizerState
import speech.adapter.RecordParams

/**
 * The speech recognizer adapter of the screens that listen to the learner: Android's recognizer,
 * created anew for each recording, listens in the record params' language and reports what it
 * heard. Tapped, the record button lets it listen until the learner stops speaking; held, it
 * listens until the button is let go. Only Android's engine is here, whichever mode is set.
 */
class RecognizerSelector(
    private val osVersion: Int,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: Analytics,
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>,
) : RecognitionController {

    private val mutableResults = MutableSharedFlow<RecognizerState>(extraBufferCapacity = 16)
    override val results: SharedFlow<RecognizerState> = mutableResults.asSharedFlow()

    private var mode = SrMode.USE_ANDROID_ENGINE
    private var recordParams: RecordParams? = null
    private var recognizer: SpeechRecognizer? = null

    override fun setCallback(callback: TouchGesture) {
        if (callback == TouchGesture.LongTap) {
            recognizer?.stopListening()
        }
    }

    override fun setMode(mode: SrMode) {
        this.mode = mode
    }

    override fun setRecordParams(recordParams: RecordParams) {
        this.recordParams = recordParams
    }

    /**
     * Without a recognition service on the device it reports [ERROR_SERVICE_MISSING].
     */
    override fun start() {
        val params = recordParams ?: return
        if (!isNativeSpeechRecognitionServiceAvailable) {
            mutableResults.tryEmit(RecognizerState.Error(ERROR_SERVICE_MISSING))
            return
        }
        recognizer?.destroy()
        val recognizer = androidSpeechRecognizerProvider.get().also { recognizer = it }
        recognizer.setRecognitionListener(Listener())
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, params.languageCode)
        )
        mutableResults.tryEmit(RecognizerState.RecognitionStarted)
    }

    override fun cancel() {
        recognizer?.destroy()
        recognizer = null
        mutableResults.tryEmit(RecognizerState.Idle)
    }

    private inner class Listener : RecognitionListener {
        override fun onResults(results: Bundle?) {
            mutableResults.tryEmit(RecognizerState.Success(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).orEmpty()))
        }

        override fun onError(error: Int) {
            mutableResults.tryEmit(RecognizerState.Error(error))
        }

        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onPartialResults(partialResults: Bundle?) = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }

    companion object {
        /**
         * The app's code for a device with no speech recognition service.
         */
        const val ERROR_SERVICE_MISSING = 21
    }
}
