/*
 * Player status with four values; there is no separate finished or error state.
 */
package audio

/**
 * What an audio player is doing. IDLE means nothing is loaded (before the first play, after stop
 * or after an error); a finished track reads as PAUSED at position 0.
 */
enum class PlaybackState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED
}
