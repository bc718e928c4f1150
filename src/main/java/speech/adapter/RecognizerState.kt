/*
 * States that RecognizerSelector emits while recognizing.
 */
package speech.adapter

/**
 * What a speech recognizer reports through RecognitionController.results: idle, waiting for a
 * transcription, listening, the recognized alternatives, or an error with its code
 * (android.speech.SpeechRecognizer's error codes, and the app's own codes above them).
 */
sealed class RecognizerState {
    /**
     * Emitted by cancel().
     */
    object Idle : RecognizerState()

    /**
     * Emitted while a recording is being transcribed.
     */
    object Loading : RecognizerState()

    object RecognitionStarted : RecognizerState()

    /**
     * Holds several alternatives from Android's recognizer or one item from a transcription, and
     * may be empty.
     */
    data class Success(val results: List<String>) : RecognizerState()

    data class Error(val errorCode: Int) : RecognizerState()
}
