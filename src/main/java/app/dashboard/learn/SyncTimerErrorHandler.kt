package app.dashboard.learn

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import learn.LearnViewModelImpl

/**
 * Sync timer error handler.
 *
 * Restarts the sync timer collection in the view model's scope after an error.
 */
class SyncTimerErrorHandler(
    private val viewModel: LearnViewModelImpl,
) {
    suspend fun handle(throwable: Throwable) {
        // Launches a new collection rather than awaiting it, so handle returns at once and the
        // restarted timer outlives this call.
        viewModel.viewModelScope.launch {
            SyncTimerCollector(viewModel).collectSyncTimer()
        }
    }

}
