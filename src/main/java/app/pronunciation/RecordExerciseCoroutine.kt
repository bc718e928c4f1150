/*
 * Starts a pronunciation recording. It suspends until the view model has both a start time and an
 * exercise, tracks an opening pronunciation analytics event, and then configures and starts the
 * speech recognizer.
 */
package app.pronunciation

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import speech.adapter.RecordParams

internal class RecordExerciseCoroutine(
    private val viewModel: PronunciationViewModelImpl
) {

    suspend fun record() {
        // filterNotNull().first() suspends until a non-null value is present. The start time is
        // awaited before the exercise.
        val startTime = viewModel.startTime.filterNotNull().first()
        val exercise = viewModel.exercise.filterNotNull().first()

        viewModel.analytics.track(
            AnalyticsEvent.Pronunciation(
                startTime,
                exercise.expression.expression.orEmpty(),
                exercise.expression.id,
                exercise.targetLanguage.code,
                null,
                "ANDROID",
                0,
                null,
                null,
                false,
                false,
                false,
                System.currentTimeMillis(),
                0L,
                0L
            ),
            flush = false
        )
        // If the target language has no recognizer language code, the recognizer is neither
        // configured nor started, although the analytics event has already been tracked.
        exercise.targetLanguage.parentLanguageRes.srLanguageCode?.let {
            viewModel.speechRecognizerAdapter.setRecordParams(
                RecordParams(
                    it,
                    exercise.expression.expression
                )
            )
            viewModel.speechRecognizerAdapter.start()
        }
    }
}
