/*
 * Suspending helpers that wait for the card's first non-null expression, then play its audio.
 */
package app.flashcard

import app.playback.factories.PlaybackSpeed
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The parent selected [id] again: with [autoPlay], the card of that expression plays it, also
 * when the selection did not change.
 */
internal suspend fun selectExpressionCoroutine(autoPlay: Boolean, id: Long, viewModel: FlashCardViewModelImpl) {
    if (!autoPlay) return
    // Suspends until expression holds a non-null value; if that never happens, the coroutine waits
    // until it is cancelled.
    val expression = viewModel.expression.filterNotNull().first()
    // A card whose expression has another id plays nothing.
    if (expression.id == id) viewModel.playAudio(expression.audio, true)
}

/**
 * Plays the card's expression at the slow speed.
 */
internal suspend fun slowPlaybackCoroutine(viewModel: FlashCardViewModelImpl) {
    val audio = viewModel.expression.filterNotNull().first().audio
    // copy keeps the rest of the audio and changes only the speed.
    viewModel.playAudio(audio.copy(playbackSpeed = PlaybackSpeed.SLOW), true)
}
