/*
 * Maps each profile action to a change on the fragment: a navigation, an activity start or an
 * update to the bound level bar. Actions whose effect lives elsewhere fall through as Unit.
 */
package profile

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import navigation.navigateSafe
import kotlin.coroutines.Continuation

/**
 * Carries out the profile's actions: the review prompt opens the leave-review screen unless it is
 * open already (a prompt after a rotation), the settings open in their activity, a missing feature
 * in the info sheet, and the level bar moves to its new ratio. Launched as a block; the
 * continuation its callers pass is unused.
 */
class ObserveProfile(
    private val fragment: ProfileFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects until the actions flow ends or the scope is cancelled. Actions are handled one at a
     * time in the order they were sent.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment's binding and nav controller are read at each action, so the view must
        // exist while this collects.
        fragment.viewModel.actions.collect { action ->
            when (action) {
                // Navigates by action id through navigateSafe, with no arguments.
                ProfileAction.AppReviewPrompt -> fragment.findNavController().navigateSafe(ActionOnlyNavDirections(R.id.action_profileFragment_to_leaveReviewFragment))
                // Starts the settings activity from the fragment's context; requireContext throws
                // when the fragment is detached.
                ProfileAction.ProfileSettings -> fragment.startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
                is ProfileAction.ShowMissingFeature ->
                    fragment.findNavController().navigate(R.id.action_profileFragment_to_infoFragment5, bundleOf("infoType" to action.infoType))
                is ProfileAction.LevelProgress -> fragment.binding.level.levelProgress.setProgress(action.toRatio)
                // The dropdown notification of a sent review is bound by the layout.
                ProfileAction.AppReviewSuccess, ProfileAction.AppReviewDismiss, ProfileAction.Tutorial,
                ProfileAction.DismissClick, ProfileAction.LevelInfo -> Unit
            }
        }
    }
}
