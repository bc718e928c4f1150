/*
 * Player states as singletons; only the two start-playback states carry a rate, others leave it
 * null.
 */
package videoplayer

sealed class PlayerState(val playbackRate: Float? = null) {
    data object Playing : PlayerState()
    data object Paused : PlayerState()
    data object CueVideo : PlayerState()
    data object StartPlaybackWithSlowSpeed : PlayerState(0.7f)
    data object StartPlaybackWithNormalSpeed : PlayerState(1.0f)
}
