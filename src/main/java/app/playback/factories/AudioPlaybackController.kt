package app.playback.factories

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.CoroutineScope

/**
 * Connects a playback source to the view model that drives the player.
 */
interface AudioPlaybackController {
    /**
     * Attach the controller to the host viewmodel and scope.
     */
    fun attach(scope: CoroutineScope, viewModel: AudioPlayerViewModel)

    /**
     * Starts work for the given audio through the attached view model.
     */
    fun loadAudio(audio: Audio)
}
