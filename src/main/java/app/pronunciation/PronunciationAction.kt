/*
 * All actions are payload-free objects except the missing-permission one, which carries a string
 * resource id for the fragment to resolve.
 */
package app.pronunciation

import androidx.annotation.StringRes

/**
 * One-shot actions the pronunciation exercise sends to its fragment.
 */
sealed class PronunciationAction {
    /**
     * A recognition result, or a recognizer error, is there: the lesson may enable its check
     * button.
     */
    data object ExerciseFilled : PronunciationAction()

    /**
     * A touch on the record button while idle or playing audio: the screen goes back to its
     * starting look.
     */
    data object Reset : PronunciationAction()

    /**
     * Opens the app's settings, so the learner can grant the microphone permission.
     */
    data object NavigateToSettings : PronunciationAction()

    /**
     * The recognizer lacks the microphone permission; the message names what to grant.
     */
    data class ShowMissingPermission(@StringRes val messageRes: Int) : PronunciationAction()

    /**
     * Tells the fragment to show that the recognizer reported an error.
     */
    data object ShowRecognizerError : PronunciationAction()

    /**
     * Tells the fragment to show that speech recognition is not available.
     */
    data object ShowRecognizerUnavailable : PronunciationAction()
}
