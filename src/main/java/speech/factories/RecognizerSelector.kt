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
import speech.adapter.RecognitionController
import speech.adapter.RecognizerState
import speech.adapter.RecordParams

/**
 * The speech recognizer the screens record with: the device's own recognition service, created on
 * the first recording. Without such a service a recording ends in error 21 (no recognition
 * service), which the screens offer to install.
 */
class RecognizerSelector(
    private val osVersion: Int,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: Analytics,
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>,
) : RecognitionController, RecognitionListener {

    override val results = MutableSharedFlow<RecognizerState>(extraBufferCapacity = 16)

    private var recognizer: SpeechRecognizer? = null
    private var recordParams: RecordParams? = null
    private var mode = SrMode.USE_ANDROID_ENGINE
    private var callback: TouchGesture? = null

    override fun setCallback(callback: TouchGesture) {
        this.callback = callback
    }

    override fun setMode(mode: SrMode) {
        this.mode = mode
    }

    override fun setRecordParams(recordParams: RecordParams) {
        this.recordParams = recordParams
    }

    override fun start() {
        if (!isNativeSpeechRecognitionServiceAvailable) {
            results.tryEmit(RecognizerState.Error(21))
            return
        }
        val recognizer = recognizer ?: androidSpeechRecognizerProvider.get().also {
            it.setRecognitionListener(this)
            recognizer = it
        }
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, recordParams?.languageCode))
    }

    override fun cancel() {
        recognizer?.cancel()
        results.tryEmit(RecognizerState.Idle)
    }

    override fun onReadyForSpeech(params: Bundle?) {
        results.tryEmit(RecognizerState.RecognitionStarted)
    }

    override fun onResults(bundle: Bundle?) {
        results.tryEmit(RecognizerState.Success(bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).orEmpty()))
    }

    override fun onError(error: Int) {
        results.tryEmit(if (timeoutChecker.isTimeout(error)) RecognizerState.Idle else RecognizerState.Error(error))
    }

    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
