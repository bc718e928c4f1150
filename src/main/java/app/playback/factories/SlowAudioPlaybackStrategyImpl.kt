/*
 * Decides, each time audio is loaded, whether to switch it between normal and slow speed before
 * toggling playback. attach must run first, because it fills the lateinit scope and player view
 * model and mirrors the slow-playback setting into a flow. loadAudio combines that flag, the
 * player state and the current speed.
 */
package app.playback.factories

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import audio.PlaybackState
import usersettings.SettingKey
import usersettings.UserSettingsRepository

class SlowAudioPlaybackStrategyImpl(
    private val userSettingsRepository: UserSettingsRepository
) : AudioPlaybackController {

    private lateinit var coroutineScope: CoroutineScope
    private lateinit var audioPlayerViewModel: AudioPlayerViewModel


    /**
     * Stays false until the settings flow first emits, even though the setting's default is true.
     */
    private val isSlowAudioPlaybackEnabled = MutableStateFlow(false)
    private val playbackSpeedForAudio = MutableStateFlow(PlaybackSpeed.NORMAL)


    override fun attach(
        coroutineScope: CoroutineScope,
        audioPlayerViewModel: AudioPlayerViewModel
    ) {
        this.coroutineScope = coroutineScope
        this.audioPlayerViewModel = audioPlayerViewModel
        // collectLatest keeps mirroring the setting for as long as the scope lives.
        this.coroutineScope.launch {
            userSettingsRepository.getSetting(
                key = SettingKey.SLOW_AUDIO_PLAYBACK,
                defaultValue = true
            ).collectLatest { isSlowAudioPlaybackEnabled.value = it }
        }
    }

    override fun loadAudio(audio: Audio) {
        coroutineScope.launch {
            if (shouldChangePlaybackSpeed(audioPlayerViewModel)) {
                // switch between normal and slow speed, then hand the audio over with the new speed
                playbackSpeedForAudio.value = when (playbackSpeedForAudio.value) {
                    PlaybackSpeed.NORMAL -> PlaybackSpeed.SLOW
                    else -> PlaybackSpeed.NORMAL
                }
                // The audio is handed over again with the new speed but not started; togglePlayback
                // below then plays or pauses it either way.
                audioPlayerViewModel.playAudio(
                    audio = audio.copy(playbackSpeed = playbackSpeedForAudio.value),
                    autoPlay = false
                )
            }
            // Runs whether or not the speed changed.
            audioPlayerViewModel.togglePlayback()
        }
    }

    /**
     * With the setting on, the speed flips only when the audio is paused at position 0, so each
     * fresh start alternates between normal and slow. With the setting off, it returns true only
     * while the speed is SLOW, so the speed goes back to NORMAL once.
     */
    private suspend fun shouldChangePlaybackSpeed(audioPlayerViewModel: AudioPlayerViewModel): Boolean {
        val playerState = audioPlayerViewModel.playerState.first()
        val isSlowAudioPlaybackEnabled = this.isSlowAudioPlaybackEnabled.first()

        return if (isSlowAudioPlaybackEnabled && playerState.position == 0 && playerState.playbackState == PlaybackState.PAUSED){
            true
        } else if (isSlowAudioPlaybackEnabled){
            false
        } else {
            playbackSpeedForAudio.first() == PlaybackSpeed.SLOW
        }
    }
}
