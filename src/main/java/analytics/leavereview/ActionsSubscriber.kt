/*
 * Collects the review screen's one-shot actions inside its fragment and turns each one into a UI
 * effect: hiding the keyboard, navigating up, or posting a fragment result.
 */
package analytics.leavereview

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LeaveReviewFragment.subscribeToActions() {

    // collectLatest would cancel an unfinished branch when a new action arrives, but none of these
    // branches suspends, so each one runs to completion.
    viewModel.observeActions().collectLatest {
        when (it) {
            LeaveReviewAction.HideKeyboard -> {
                keyboardManager.hideKeyboard(binding.input)
            }
            LeaveReviewAction.Close -> {
                findNavController().navigateUp()
            }

            LeaveReviewAction.SendResult -> {

                // The listener must use this same request key, and the bundle only ever carries
                // true.
                setFragmentResult("LEAVE_REVIEW_RESULT_KEY", bundleOf("LEAVE_REVIEW_BUNDLE_KEY" to true))

            }
        }
    }
}
