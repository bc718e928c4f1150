package app.classroom.assignments

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import ir.w0_2

/**
 * Suspends while collecting, so the shared view model follows this child's overlay state.
 */
internal suspend fun subscribeToCanShowOverlayViews(fragment: AssignmentsFragment) {
    // Forwards each overlay visibility value to the shared view model.
    fragment.viewModel.canShowOverlayViews.collect(w0_2.a(fragment.sharedViewModel::setCurrentChildCanShowOverlayView))
}
