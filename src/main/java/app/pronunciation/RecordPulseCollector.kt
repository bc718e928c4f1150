/*
 * Drives the record button's pulse from the recognizer state. RecognitionStarted starts the pulse
 * and every other state stops it, using the fragment's animation runner and binding.
 */
package app.pronunciation

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import kotlinx.coroutines.flow.FlowCollector
import speech.adapter.RecognizerState

internal class RecordPulseCollector(
    private val fragment: PronunciationFragment
) : FlowCollector<RecognizerState> {

    override suspend fun emit(value: RecognizerState) {
        if (value == RecognizerState.RecognitionStarted) {
            fragment.animationRunner.startPulse(fragment.binding.recordButtonPulseBackground, null)
        } else {
            fragment.animationRunner.stopPulse(fragment.binding.recordButtonPulseBackground)
        }
    }
}
