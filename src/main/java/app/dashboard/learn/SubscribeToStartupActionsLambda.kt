package app.dashboard.learn

import com.belriria.student.feature.dashboard.learn.LearnFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes and handles startup actions emitted by the shared ViewModel.
 *
 * Delegates every non-null emitted action to the fragment's view model.
 */
class SubscribeToStartupActionsLambda(val fragment: LearnFragment) {


    suspend fun invoke() {
        // collectLatest cancels handling of an action still running when the next non-null action
        // arrives.
        fragment.sharedViewModel.startupAction.filterNotNull().collectLatest { action ->
            fragment.viewModel.handleStartupAction(action)
        }
    }
}
