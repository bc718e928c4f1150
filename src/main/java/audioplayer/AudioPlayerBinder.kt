/*
 * Connects an audio player view to an exercise view model.
 */
package audioplayer

import androidx.lifecycle.lifecycleScope
import app.binding.AudioPlayerViewBinding
import kotlinx.coroutines.launch
import learning.exercise.common.AudioExerciseViewModel

/**
 * Connects an exercise's audio player view to its view model: once the exercise is loaded, its
 * audio, if it has one, becomes the player's item. Needs the binding's lifecycle owner set.
 */
object AudioPlayerBinder {
    fun bind(audioPlayer: AudioPlayerViewBinding, viewModel: AudioExerciseViewModel<*, *>) {
        audioPlayer.setViewModel(viewModel)
        // The !! throws if the binding has no lifecycle owner; the coroutine is cancelled when
        // that owner is destroyed.
        audioPlayer.lifecycleOwner!!.lifecycleScope.launch {
            viewModel.getAudio()?.let { viewModel.setAudioItem(it) }
        }
    }
}
