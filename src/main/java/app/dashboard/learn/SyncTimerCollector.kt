package app.dashboard.learn

import errorhandling.BaseViewModel
import kotlinx.coroutines.flow.collect
import learn.LearnViewModelImpl

/**
 * Sync timer collector.
 *
 * Collects the sync timer flow and restarts it through the error handler on failure.
 */
class SyncTimerCollector(private val viewModel: LearnViewModelImpl) {
    /**
     * Suspends until the overlay state flow completes; values are discarded, only errors matter.
     */
    suspend fun collectSyncTimer() {
        with(viewModel) {
            overlayState
                .processErrors(
                    builder = SyncTimerErrorReporter(viewModel),
                )
                .collect()
        }
    }

    /**
     * Errors are grouped under "learnFragmentGroup" and keyed "syncTimer"; each one starts a fresh
     * collector through the handler.
     */
    class SyncTimerErrorReporter(private val viewModel: LearnViewModelImpl) : (BaseViewModel.ErrorScope) -> Unit {
        override fun invoke(scope: BaseViewModel.ErrorScope) {
            scope.group("learnFragmentGroup")
            // The handler launches a new collection, so every reported error restarts the timer
            // once.
            scope.retry("syncTimer") { SyncTimerErrorHandler(viewModel).handle(it) }
        }
    }
}
