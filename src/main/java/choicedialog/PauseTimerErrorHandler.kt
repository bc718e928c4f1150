package choicedialog

import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import errorhandling.BaseViewModel

/**
 * Registers a retry of the timer collection for errors raised in "pauseTimer".
 */
class PauseTimerErrorHandler(
    private val viewModel: ChoiceViewModelImpl
) : ((BaseViewModel.ErrorScope) -> Unit) {
    /**
     * Each error from "pauseTimer" launches a new collector, which installs this handler again, so
     * collection retries repeatedly.
     */
    override fun invoke(scope: BaseViewModel.ErrorScope) {
        scope.retry(
            tag = "pauseTimer",
            block = PauseTimerLaunchBlock(viewModel)::invoke
        )
    }

}
