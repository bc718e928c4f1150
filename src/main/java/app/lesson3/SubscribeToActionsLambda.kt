/*
 * Collects the view model's actions while the activity is started, throttled with
 * TranscriptEventFilter, and hands each one to a LessonActionHandler.
 */
package app.lesson3

import androidx.lifecycle.lifecycleScope
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import throttling.throttle

suspend fun LessonActivity.subscribeToActions() {
    lifecycleScope.launchWhenStarted {
        viewModel.actions
            .throttle(500, factory, TranscriptEventFilter)
            .collect(LessonActionHandler(this@subscribeToActions))
    }
}
