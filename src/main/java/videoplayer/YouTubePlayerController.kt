/*
 * Declares the player contract: callers issue commands and report time or end events, while video
 * and youTubePlayerState expose the current video and state as StateFlows.
 */
package videoplayer

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import kotlinx.coroutines.flow.StateFlow

interface YouTubePlayerController {
    val video: StateFlow<YouTubeVideo?>

    fun cueVideo()
    fun play()
    fun setVideo(video: YouTubeVideo)
    fun pause()
    fun startSlowSpeedPlayback()
    fun pauseIfPlaying()
    fun startNormalSpeedPlayback()
    fun onTimeUpdate(time: Float)
    fun onVideoEnded()
    val youTubePlayerState: StateFlow<PlayerState?>
}
