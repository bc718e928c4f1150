/*
 * Splits the buttons' input into gestures that carry a TouchGesture and clicks that carry nothing,
 * and names the states in which playback reacts.
 */
package app.pronunciation

/**
 * What the pronunciation screen's buttons send: a gesture on the record button, or a click on the
 * playback button.
 */
sealed class ButtonEvent {
    /**
     * Wraps one gesture made on the record button.
     */
    data class Value(val value: TouchGesture) : ButtonEvent()

    data object Click : ButtonEvent()
}

/**
 * The button events, as the collectors that tag them with the playback state name them.
 */
typealias ActionEvent = ButtonEvent

/**
 * The states in which the playback button acts: it plays the audio when idle and stops it while
 * it plays.
 */
enum class PlaybackAction {
    IDLE,
    AUDIO_PLAYBACK,
}
