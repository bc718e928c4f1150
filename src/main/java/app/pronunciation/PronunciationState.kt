/*
 * Only one constant holds at a time, so playback and recording exclude each other.
 */
package app.pronunciation

/**
 * What the pronunciation screen is doing: nothing, playing the expression's audio, or recording
 * the learner; the record button's gestures and the playback button act on it.
 */
enum class PronunciationState {
    IDLE,
    AUDIO_PLAYBACK,
    RECORDING,
}
