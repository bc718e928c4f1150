/*
 * Adapts an ExoPlayer to the AudioPlayer contract by mirroring the player into one state flow.
 * Every command and every player event ends in publishState, which rebuilds the state from the
 * player. While audio plays, a handler timer republishes the state every 100 ms so that the
 * position moves. The listener starts and stops that timer, and currentAudio records the loaded
 * audio so that play can tell a resume from a new start.
 */
package app.playback.factories

import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import audio.PlaybackState
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * [AudioPlayer] on a media3 ExoPlayer. Calls must come on the player's application thread (the
 * main thread). A finished track is rewound and paused, so it reads as PAUSED at position 0.
 */
class ExoAudioPlayer(private val exoPlayer: ExoPlayer) : AudioPlayer {

    private val _state = MutableStateFlow(PlayerState())
    override val state: StateFlow<PlayerState> = _state.asStateFlow()

    private var currentAudio: Audio? = null

    /**
     * Bound to the player's looper, so timer ticks run on the thread the player must be used from.
     */
    private val handler = Handler(exoPlayer.applicationLooper)

    /**
     * ExoPlayer reports no progress by itself, so the position is read again on a timer while
     * playing.
     */
    private val positionUpdate = object : Runnable {
        override fun run() {
            publishState()
            // The timer reschedules itself only while audio plays. After a pause it stops, and the
            // listener restarts it.
            if (exoPlayer.isPlaying) {
                handler.postDelayed(this, POSITION_UPDATE_INTERVAL_MS)
            }
        }
    }

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // The pause and seek below raise new events, which come back here once the state is no
            // longer ENDED.
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && player.playbackState == Player.STATE_ENDED) {
                player.pause()
                player.seekTo(0)
            }
            publishState()
            // Dropping any pending tick before posting a new one keeps at most one timer chain
            // running.
            handler.removeCallbacks(positionUpdate)
            if (player.isPlaying) {
                handler.postDelayed(positionUpdate, POSITION_UPDATE_INTERVAL_MS)
            }
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    override fun play(audio: Audio) {
        // Another audio, or a player left idle by an error, is loaded from the start.
        if (audio != currentAudio || exoPlayer.playbackState == Player.STATE_IDLE) {
            currentAudio = audio
            exoPlayer.setMediaItem(MediaItem.fromUri(audio.url))
            exoPlayer.prepare()
        }
        // Set on every call, so a speed change applies even when the same audio resumes.
        exoPlayer.setPlaybackSpeed(audio.playbackSpeed.rate())
        exoPlayer.play()
        publishState()
    }

    override fun pause() {
        exoPlayer.pause()
        publishState()
    }

    override fun stop() {
        exoPlayer.stop()
        // With currentAudio null, the next play counts as a new audio and reloads it from the
        // start.
        exoPlayer.clearMediaItems()
        currentAudio = null
        publishState()
    }

    override fun seekTo(position: Int) {
        exoPlayer.seekTo(position.toLong())
        publishState()
    }

    override fun release() {
        handler.removeCallbacks(positionUpdate)
        exoPlayer.removeListener(listener)
        exoPlayer.release()
        currentAudio = null
        _state.value = PlayerState()
    }

    private fun publishState() {
        // Duration is C.TIME_UNSET until the media is known, and it is published as 0 until then.
        val duration = exoPlayer.duration
        _state.value = PlayerState(
            audio = currentAudio,
            playbackState = playbackState(),
            duration = if (duration == C.TIME_UNSET) 0 else duration.toInt(),
            position = exoPlayer.currentPosition.toInt(),
        )
    }

    private fun playbackState(): PlaybackState = when {
        currentAudio == null || exoPlayer.playbackState == Player.STATE_IDLE -> PlaybackState.IDLE
        exoPlayer.isPlaying -> PlaybackState.PLAYING
        // Buffering while paused shows as PAUSED. Right after play() the state reads BUFFERING,
        // but after a pause during loading it reads PAUSED.
        exoPlayer.playbackState == Player.STATE_BUFFERING && exoPlayer.playWhenReady -> PlaybackState.BUFFERING
        else -> PlaybackState.PAUSED
    }

    private fun PlaybackSpeed.rate(): Float = when (this) {
        PlaybackSpeed.NORMAL -> NORMAL_RATE
        PlaybackSpeed.SLOW -> SLOW_RATE
    }

    private companion object {
        const val POSITION_UPDATE_INTERVAL_MS = 100L
        const val NORMAL_RATE = 1f
        /** The same slow rate the video player uses. */
        const val SLOW_RATE = 0.7f
    }
}
