/*
 * Handles a playback button click based on the action fixed at construction. When idle, it loads
 * the view model's audio into the slow playback strategy; during playback, it clears the player's
 * audio item.
 */
package app.pronunciation

internal class PlaybackButtonClickHandler(
    private val action: PlaybackAction,
    private val viewModel: PronunciationViewModelImpl
) {
    suspend fun handle() {
        when (action) {
            PlaybackAction.IDLE -> viewModel.slowAudioPlaybackStrategy.loadAudio(
                viewModel.getAudio()!!
            )
            PlaybackAction.AUDIO_PLAYBACK -> viewModel.audioPlayerViewModel.clearAudioItem()
        }
    }
}
