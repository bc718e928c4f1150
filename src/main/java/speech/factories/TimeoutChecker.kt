package speech.factories

import android.speech.SpeechRecognizer

/**
 * Tells a recognizer error that only means nothing was heard in time from a failure.
 */
interface TimeoutChecker {
    fun isTimeout(errorCode: Int): Boolean
}

class TimeoutCheckerImpl : TimeoutChecker {
    override fun isTimeout(errorCode: Int): Boolean =
        errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT || errorCode == SpeechRecognizer.ERROR_NO_MATCH
}
