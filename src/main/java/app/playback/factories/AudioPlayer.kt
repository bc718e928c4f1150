/*
 * Declares playback of one audio at a time, published as a state flow that observers read instead
 * of polling.
 */
package app.playback.factories

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.StateFlow

/**
 * Plays one audio track at a time, at the speed the audio asks for, and reports its progress.
 */
interface AudioPlayer {
    /**
     * The current state of the player; it starts as an empty [PlayerState].
     */
    val state: StateFlow<PlayerState>

    /**
     * Plays the audio. The same audio resumes where it was paused; another one starts from the
     * beginning.
     */
    fun play(audio: Audio)

    /**
     * Keeps the audio and its position, so playing the same audio again resumes it.
     */
    fun pause()

    /**
     * Stops playback and drops the audio, so the next play starts from the beginning.
     */
    fun stop()

    /**
     * Moves to the position, in milliseconds.
     */
    fun seekTo(position: Int)

    /**
     * Frees the player; it must not be used afterwards.
     */
    fun release()
}
