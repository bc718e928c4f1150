/*
 * Keeps the selected video and player state in two StateFlows that the player view observes. Most
 * command methods simply overwrite the state, while pauseIfPlaying and cueVideo check the current
 * state first. As a result, a pause holds until a later command replaces it. Time updates past the
 * end time and the end event both fall back to CueVideo.
 */
package videoplayer

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class YouTubePlayerViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModel(crashlytics, userRepository), YouTubePlayerController {

    private val _video = MutableStateFlow<YouTubeVideo?>(null)
    override val video: StateFlow<YouTubeVideo?> = _video

    private val _playerState = MutableStateFlow<PlayerState?>(null)
    override val youTubePlayerState: StateFlow<PlayerState?> = _playerState

    override fun startSlowSpeedPlayback() {
        _playerState.value = PlayerState.StartPlaybackWithSlowSpeed
    }

    override fun pauseIfPlaying() {
        // Skips null, meaning nothing has started yet, and CueVideo, so a cued video is never
        // turned into Paused.
        if (_playerState.value != null && _playerState.value != PlayerState.CueVideo) {
            _playerState.value = PlayerState.Paused
        }
    }

    override fun cueVideo() {
        // Leaves a Paused state alone, so cueing does not override a pause.
        if (_playerState.value != PlayerState.Paused)
            _playerState.value = PlayerState.CueVideo
    }

    override fun play() {
        _playerState.value = PlayerState.Playing
    }

    override fun setVideo(video: YouTubeVideo) {
        _video.value = video
    }

    override fun pause() {
        _playerState.value = PlayerState.Paused
    }

    override fun startNormalSpeedPlayback() {
        _playerState.value = PlayerState.StartPlaybackWithNormalSpeed
    }

    /**
     * Does nothing without a video or an endTime. If endTime is numeric, toInt() truncates it, so
     * an endTime of 12.8 re-cues the video from time 12.0.
     */
    override fun onTimeUpdate(time: Float) {
        video.value?.let { video ->
            video.endTime?.let { endTime ->
                if (time >= endTime.toInt()) {
                    _playerState.value = PlayerState.CueVideo
                }
            }
        }
    }

    override fun onVideoEnded() {
        _playerState.value = PlayerState.CueVideo
    }
}
