/*
 * Feeds the view model's recognizer state into a RecordPulseCollector. Because a StateFlow never
 * completes, collect suspends until its coroutine is cancelled.
 */
package app.pronunciation

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

internal class SpeechRecognizerStateCollector(
    private val fragment: PronunciationFragment
) {
    suspend fun collect() {
        fragment.viewModel.observeRecognizerState().collect(RecordPulseCollector(fragment))
    }
}
