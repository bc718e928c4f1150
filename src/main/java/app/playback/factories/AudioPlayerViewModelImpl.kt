/*
 * Mirrors an AudioPlayer's state into playerState for the selected Audio, and drives play, pause
 * and seeking on that player. Nothing is mirrored until setAudioPlayer or markAudioPlayerSet
 * raises isAudioPlayerSet. From then on, the init pipeline publishes an empty PlayerState whenever
 * the player reports a different audio than audioItem. Seeking takes two steps:
 * setUserSeekProgress records a position, setUserInputInProgress(true) pauses and remembers the
 * state, and setUserInputInProgress(false) seeks and resumes.
 */
package app.playback.factories

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import errorhandling.BaseViewModel
import audio.PlaybackState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class AudioPlayerViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    private var audioPlayer: AudioPlayer
): BaseViewModel(crashlytics, userRepository), AudioPlayerViewModel {

    private val _isUserInputInProgress = MutableStateFlow(false)
    override val isUserInputInProgress: StateFlow<Boolean> = _isUserInputInProgress.asStateFlow()

    /**
     * Seek position in thousandths of the duration, applied only when user input ends.
     */
    private val _userSeekProgress = MutableStateFlow(0)
    private val userSeekProgress: StateFlow<Int> = _userSeekProgress.asStateFlow()

    private val _audioItem = MutableStateFlow<Audio?>(null)
    val audioItem: StateFlow<Audio?> = _audioItem.asStateFlow()

    /**
     * Captured when user input starts so that playback can resume after the seek only if it was
     * running.
     */
    private val _playbackStateBeforeSeekingProgress = MutableStateFlow<PlaybackState?>(null)
    private val playbackStateBeforeSeekingProgress: StateFlow<PlaybackState?> = _playbackStateBeforeSeekingProgress.asStateFlow()

    private val isAudioPlayerSet = MutableStateFlow(false)

    private val _playerState = MutableStateFlow(PlayerState())
    override val playerState: StateFlow<PlayerState> = _playerState.asStateFlow()

    override val showSeekbarForPlayer: StateFlow<Boolean> =
        MutableStateFlow(true).asStateFlow()

    private val _isPlaybackButtonEnabled = MutableStateFlow(true)
    override val isPlaybackButtonEnabled: StateFlow<Boolean> = _isPlaybackButtonEnabled.asStateFlow()

    init {
        // The filter and distinctUntilChanged let flatMapLatest start the combine only on the
        // first true value, and audioPlayer.state is read at that moment.
        viewModelScope.launch {
            isAudioPlayerSet
                .filter { it }
                .distinctUntilChanged()
                .flatMapLatest {
                    // Reset the state if the currently loaded audio is not equal to the audio of the player
                    // or the isAudioPlayerSet is false
                    combine(audioPlayer.state, audioItem, isAudioPlayerSet) { state, audio, isAudioPlayerSet ->
                        if (state.audio != audio || !isAudioPlayerSet) {
                            PlayerState()
                        } else {
                            state
                        }
                    }
                }
                .collectLatest { _playerState.value = it }
        }
    }

    override fun setPlaybackButtonEnabled(enabled: Boolean) {
        _isPlaybackButtonEnabled.value = enabled
    }

    override fun setUserSeekProgress(progress: Int) {
        _userSeekProgress.value = progress
    }

    override fun setUserInputInProgress(inProgress: Boolean) {
        _isUserInputInProgress.value = inProgress

        if (inProgress) {
            _playbackStateBeforeSeekingProgress.value = playerState.value.playbackState
            pausePlayback()
        } else {
            // Converts the thousandths to the player's units; for example, duration 60000 and
            // progress 250 give seekTo(15000).
            audioPlayer.seekTo((playerState.value.duration * userSeekProgress.value / 1000f).toInt())

            // Any state other than PLAYING before the seek leaves the player paused afterwards.
            if (_playbackStateBeforeSeekingProgress.value == PlaybackState.PLAYING) {
                audioItem.value?.let { audioPlayer.play(it) }
            }
        }
    }

    override fun pausePlayback() {
        audioPlayer.pause()
    }

    override fun togglePlayback() {
        // Every other playback state falls to the else branch and leaves the player untouched.
        when (playerState.value.playbackState) {
            PlaybackState.PAUSED, PlaybackState.IDLE -> {
                audioItem.value?.let { audioPlayer.play(it) }
            }
            PlaybackState.PLAYING -> {
                audioPlayer.pause()
            }
            else -> { /* do nothing */ }
        }
    }

    override fun playAudio(audio: Audio, autoPlay: Boolean) {
        setAudioItem(audio = audio)
        if (autoPlay) {
            // audioItem was just set to audio, so this plays the new item.
            audioItem.value?.let { audioPlayer.play(it) }
        }
    }

    override fun setAudioItem(audio: Audio) {
        // Stops the old item first, so it does not keep playing, and playerState resets until the
        // player reports the new audio.
        clearAudioItem()
        _audioItem.value = audio
    }

    override fun clearAudioItem() {
        audioPlayer.stop()
        _audioItem.value = null
    }

    override fun setAudioPlayer(audioPlayer: AudioPlayer) {
        this.audioPlayer = audioPlayer
        isAudioPlayerSet.value = true
    }

    /**
     * Starts mirroring with the player passed to the constructor, without replacing it.
     */
    override fun markAudioPlayerSet() {
        isAudioPlayerSet.value = true
    }
}
