/*
 * Drives a speech recognition session: set callback, mode and record parameters, then start or
 * cancel, observing states through results.
 */
package speech.adapter

import app.pronunciation.TouchGesture
import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.flow.SharedFlow

interface RecognitionController {

    val results : SharedFlow<RecognizerState>

    fun setCallback(callback: TouchGesture)
    fun setMode(mode: SrMode)

    fun setRecordParams(recordParams: RecordParams)

    fun start()
    fun cancel()
}
