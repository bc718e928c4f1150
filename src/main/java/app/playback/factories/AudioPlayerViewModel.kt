/*
 * Declares what screens ask of an audio playback view model. It offers flows for seekbar dragging,
 * player state and button states, and calls that pick, play, pause and clear the audio item. The
 * player can be swapped with setAudioPlayer, or the one given at construction can be adopted with
 * markAudioPlayerSet. State is followed only after one of the two has been called.
 */
package app.playback.factories

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.StateFlow

/**
 * Drives an [AudioPlayer] for a screen: holds the audio item, toggles playback and handles the
 * user dragging the seekbar.
 */
interface AudioPlayerViewModel {
    /**
     * True while the user drags the seekbar.
     */
    val isUserInputInProgress: StateFlow<Boolean>

    /**
     * The player's state for the current audio item; an empty [PlayerState] while the player holds
     * another audio.
     */
    val playerState: StateFlow<PlayerState>

    val showSeekbarForPlayer: StateFlow<Boolean>

    val isPlaybackButtonEnabled: StateFlow<Boolean>

    fun setPlaybackButtonEnabled(enabled: Boolean)

    /**
     * The seekbar position while dragging, in parts per thousand of the duration.
     */
    fun setUserSeekProgress(progress: Int)

    /**
     * Starting a drag pauses playback; ending it seeks to the dragged position and resumes if the
     * audio was playing before.
     */
    fun setUserInputInProgress(inProgress: Boolean)

    /**
     * Pauses playback without dropping the item, unlike clearAudioItem.
     */
    fun pausePlayback()

    /**
     * Plays the audio item when paused or idle, and pauses it when playing.
     */
    fun togglePlayback()

    /**
     * The play button: toggles playback; screens that play their audio another way override it.
     */
    fun onPlaybackButtonClicked() = togglePlayback()

    /**
     * Makes the audio the current item and, with autoPlay, starts it.
     */
    fun playAudio(audio: Audio, autoPlay: Boolean)

    /**
     * Stops the previous item and makes the audio the current one without playing it.
     */
    fun setAudioItem(audio: Audio)

    /**
     * Stops the player and drops the current item.
     */
    fun clearAudioItem()

    /**
     * Replaces the player and starts following its state.
     */
    fun setAudioPlayer(audioPlayer: AudioPlayer)

    /**
     * Starts following the state of the player given at construction.
     */
    fun markAudioPlayerSet()
}
