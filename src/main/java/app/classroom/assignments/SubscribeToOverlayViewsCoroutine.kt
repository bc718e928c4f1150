package app.classroom.assignments

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment

/**
 * Suspends while collecting, so the shared view model follows this child's overlay state.
 */
internal suspend fun subscribeToCanShowOverlayViews(fragment: AssignmentsFragment) {
    // Forwards each overlay visibility value to the shared view model.
    fragment.viewModel.canShowOverlayViews.collect { fragment.sharedViewModel.setCurrentChildCanShowOverlayView(it) }
}
