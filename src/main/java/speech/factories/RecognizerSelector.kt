/*
 * Runs one recognition at a time through RecognitionController. setMode and setRecordParams come
 * before start(). start() begins either a MediaRecorder recording or a new SpeechRecognizer
 * session, setCallback(LongTap) ends it, and cancel() releases everything. Outcomes reach the
 * screen only as RecognizerState values on results, pushed by Listener, by the recorder's info
 * listener and by the transcription coroutine.
 */
package speech.factories

import analytics.Analytics
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.pronunciation.TouchGesture
import com.belriria.student.feature.speech_recognition.SrMode
import dagger.internal.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import prompt.PromptRepository
import speech.adapter.RecognitionController
import speech.adapter.RecognizerState
import speech.adapter.RecordParams
import java.io.File

/**
 * The speech recognizer adapter of the screens that listen to the learner: Android's recognizer,
 * created anew for each recording, listens in the record params' language and reports what it
 * heard. Tapped, the record button lets it listen until the learner stops speaking; held, it
 * listens until the button is let go. In OpenAI's mode the microphone is recorded into the
 * transcription file instead, until the held button is let go or the recorder's limit, and the
 * recording is transcribed by OpenAI's engine through the prompt repository.
 */
class RecognizerSelector(
    private val osVersion: Int,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: Analytics,
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>,
    private val mediaRecorderProvider: Provider<MediaRecorder>,
    private val transcriptionFilePathProvider: Provider<String>,
    private val promptRepositoryProvider: Provider<PromptRepository>,
) : RecognitionController {

    /**
     * There is no replay, so states emitted while nobody collects are dropped, and a screen must
     * collect before it calls start(). The 16 extra slots let tryEmit succeed while a collector is
     * slow; once they are full, tryEmit returns false and the state is lost.
     */
    private val mutableResults = MutableSharedFlow<RecognizerState>(extraBufferCapacity = 16)
    override val results: SharedFlow<RecognizerState> = mutableResults.asSharedFlow()

    private var mode = SrMode.USE_ANDROID_ENGINE
    private var recordParams: RecordParams? = null
    private var recognizer: SpeechRecognizer? = null
    /**
     * At most one recognizer and one recorder are live at a time, since start() frees the previous
     * one before creating the next.
     */
    private var mediaRecorder: MediaRecorder? = null
    private val scope = MainScope()
    private var transcription: Job? = null

    override fun setCallback(callback: TouchGesture) {
        // Only a long tap ends a recording. The native recognizer stops listening and still
        // reports its result through Listener, and a running recording is handed to transcription.
        // Other gestures change nothing.
        if (callback == TouchGesture.LongTap) {
            recognizer?.stopListening()
            mediaRecorder?.let { transcribe(it) }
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
        // Without record params, start() returns and emits no state at all.
        val params = recordParams ?: return
        if (mode == SrMode.USE_OPEN_AI_ENGINE) {
            // Frees the previous recording without transcribing it; that recorder is no longer
            // mediaRecorder, so transcribe() ignores it.
            mediaRecorder?.release()
            val recorder = mediaRecorderProvider.get().also { mediaRecorder = it }
            // If the recorder's own limit ends the recording before a long tap, this hands it to
            // transcription.
            recorder.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) transcribe(recorder)
            }
            recorder.prepare()
            recorder.start()
            mutableResults.tryEmit(RecognizerState.RecognitionStarted)
            return
        }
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

    /**
     * Ends the [recorder]'s recording and reports Loading until OpenAI's engine has transcribed it.
     */
    private fun transcribe(recorder: MediaRecorder) {
        // Both the info listener and a long tap can call this for the same recording. Only the
        // first call, made while the recorder is still current, passes, and clearing mediaRecorder
        // at once makes any later call return here. A recorder that start() replaced or cancel()
        // released is ignored too.
        if (recorder !== mediaRecorder) return
        mediaRecorder = null
        recorder.stop()
        recorder.release()
        val params = recordParams ?: return
        mutableResults.tryEmit(RecognizerState.Loading)
        transcription = scope.launch {
            // Any failure of the repository call is reported as SpeechRecognizer.ERROR_SERVER.
            // emit can wait for buffer space inside the coroutine instead of dropping the result.
            val heard = runCatching { promptRepositoryProvider.get().transcribe(File(transcriptionFilePathProvider.get()), params) }
            mutableResults.emit(heard.fold({ RecognizerState.Success(listOf(it)) }, { RecognizerState.Error(SpeechRecognizer.ERROR_SERVER) }))
        }
    }

    /**
     * Works in any state: each part is released only if present, and Idle is emitted every time. A
     * recording released here is never transcribed, and a pending transcription is cancelled.
     */
    override fun cancel() {
        recognizer?.destroy()
        recognizer = null
        mediaRecorder?.release()
        mediaRecorder = null
        transcription?.cancel()
        mutableResults.tryEmit(RecognizerState.Idle)
    }

    private inner class Listener : RecognitionListener {
        override fun onResults(results: Bundle?) {
            // A missing bundle or result list becomes Success with an empty list, not an error.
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
