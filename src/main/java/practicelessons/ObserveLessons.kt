/*
 * Turns the practice lessons view model's one-shot actions into navigation. Each action is handled
 * as it arrives, in the order it was sent, for as long as the launching scope keeps collecting.
 */
package practicelessons

import app.practice.lessons.PracticeLessonsAction
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import kotlinx.coroutines.CoroutineScope
import navigation.NavigationHelper
import kotlin.coroutines.Continuation

/**
 * Carries out the page's actions: a lesson opens in the lesson screen, a locked one opens the
 * sales. Launched as a block; the continuation its callers pass is unused.
 */
class ObserveLessons(
    private val fragment: PracticeLessonsFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while the actions flow stays open. It returns only when that flow completes, and
     * cancelling the scope ends it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // collecting scope must not outlive the fragment's attachment.
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is PracticeLessonsAction.OpenLesson -> NavigationHelper.openLesson(fragment.requireActivity(), action.lessonArguments)
                is PracticeLessonsAction.ShowSales ->
                    NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.mode))
                // The level chooser is not in the build yet: the dropdown opens nothing.
                is PracticeLessonsAction.LevelLoaded -> Unit
            }
        }
    }
}
