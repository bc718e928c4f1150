package app.dashboard.learn

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun LearnViewModelImpl.updateUserLevel() {
    viewModelScope.launch {
        // The next level is read fresh on each call, so a retry recomputes it from the current
        // level.
        val newLevel = userLevel().plus(1)

        // Runs before the request starts, so the caller sees the update begin even if it fails.
        onLevelUpdateStarted()
        processErrors(courseRepository.updateLevel(newLevel)) {
            addHandledError("learnFragmentGroup")

            // Retry the whole update on failure
            captureIssueError("updateUserLevel") {
                updateUserLevel()
            }
        }
            .collectLatest {
                // Content is reloaded only after the level update emits a value.
                loadLevelContentItems()
            }
    }
}
