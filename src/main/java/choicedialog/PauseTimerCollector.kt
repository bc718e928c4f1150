/*
 * Pauses the lesson timer and collects the result, with processErrors sending any failure to
 * PauseTimerErrorHandler.
 */
package choicedialog

import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import kotlinx.coroutines.flow.collect

class PauseTimerCollector(
    private val viewModel: ChoiceViewModelImpl
) {
    suspend fun collect() {
        with (viewModel) {
            processErrors(
                flow = lessonTimer.pause(),
                builder = PauseTimerErrorHandler(viewModel)
            ).collect()
        }
    }
}
