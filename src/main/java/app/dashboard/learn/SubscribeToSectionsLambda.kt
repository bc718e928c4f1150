package app.dashboard.learn

import com.belriria.student.feature.dashboard.learn.LearnFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Subscribes to island sections (chapters) and automatically
 * creates tabs if they don't already exist.
 * An empty list clears the existing tabs.
 */
class SubscribeToSectionsLambda(val fragment: LearnFragment) {

    suspend fun invoke() {

        // collectLatest cancels an unfinished block when a newer list arrives.
        fragment.viewModel.observeSections().collectLatest { chapters ->
            if (chapters.isEmpty()) fragment.binding.tabLayout.removeAllTabs()

            // Tabs are added only when none exist, so a changed non-empty list leaves the old tabs
            // in place.
            if (fragment.binding.tabLayout.tabCount == 0) {
                fragment.addTabs(fragment.binding.tabLayout, chapters)
            }
        }
    }
}
