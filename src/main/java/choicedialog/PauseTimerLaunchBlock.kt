/*
 * Restarts the pause-timer collection when the retry registered by PauseTimerErrorHandler runs.
 */
package choicedialog

import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import kotlinx.coroutines.launch

/**
 * Starts collecting the timer again after an error.
 */
class PauseTimerLaunchBlock(
    private val viewModel: ChoiceViewModelImpl
) {
    suspend operator fun invoke(error: Throwable) {

        // Launching in viewModelScope ties the new collection to the view model's lifetime and
        // lets invoke return without waiting for it.
        viewModel.viewModelScope.launch {
            with(
                PauseTimerCollector(
                    viewModel = viewModel
                )
            ) { collect() }
        }
    }
}
