/*
 * Collects the view model's actions for as long as the calling coroutine runs and turns each into
 * a view effect, either swapping the list's item animator or starting the lesson or shop screen
 * from the fragment's activity.
 */
package app.classroom.assignments

import androidx.recyclerview.widget.DefaultItemAnimator
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import navigation.NavigationHelper

internal suspend fun subscribeToActions(fragment: AssignmentsFragment) {
    // Navigation uses requireActivity, which throws if an action arrives while the fragment is not
    // attached to an activity.
    fragment.viewModel.actions.collect { action ->
        when (action) {
            is AssignmentsEvent.EnableItemAnimations -> fragment.binding.recyclerView.itemAnimator = DefaultItemAnimator()
            is AssignmentsEvent.DisableItemAnimations -> fragment.binding.recyclerView.itemAnimator = null
            is AssignmentsEvent.NavigateToLesson -> NavigationHelper.openLesson(fragment.requireActivity(), action.lessonArguments)
            is AssignmentsEvent.NavigateToSales -> NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.salesMode))
        }
    }
}
