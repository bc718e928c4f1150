/*
 * Raises the user's level by one and reloads the learn content after the update emits. The level
 * is read before resetLevelState runs, so a level of 4 sends 5 to updateLevel.
 */
package app.dashboard.learn

import learn.LearnViewModelImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun LearnViewModelImpl.updateUserLevel() {
    viewModelScope.launch {
        val newLevel = fetchCurrentLevel().plus(1)

        resetLevelState()
        processErrors(contentRepository.updateLevel(newLevel)) {
            group("learnFragmentGroup")

            // Retry the whole update on failure
            retry("updateUserLevel") {
                // The retry calls this function again, so the current level is read afresh before
                // one is added.
                updateUserLevel()
            }
        }
            .collectLatest {
                // collectLatest cancels an unfinished loadLevelContentItems if the flow emits
                // again.
                loadLevelContentItems()
            }
    }
}
