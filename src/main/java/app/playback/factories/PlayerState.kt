package app.playback.factories

import audio.PlaybackState
import com.belriria.student.model.learning.exercise.Audio

/**
 * What an [AudioPlayer] reports: the audio it holds, what it is doing with it, and the track's
 * duration and position in milliseconds. The defaults stand for an empty player.
 */
data class PlayerState(
    val audio: Audio? = null,
    val playbackState: PlaybackState = PlaybackState.IDLE,
    val duration: Int = 0,
    val position: Int = 0,
)
