package app.dashboard.learn

import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.deeplink.model.DeeplinkAction

/**
 * Deeplink action handler.
 *
 * Passes supported actions to the view model and reports whether the action was handled.
 */
class DeeplinkActionHandler(private val fragment: LearnFragment) : (DeeplinkAction) -> Boolean {
    /**
     * Returns true only for OpenLearn, OpenLesson and OpenLevel, the actions this screen consumes.
     */
    override fun invoke(action: DeeplinkAction): Boolean {
        return when (action) {
            is DeeplinkAction.OpenLearn,
            is DeeplinkAction.OpenLesson,
            is DeeplinkAction.OpenLevel,
                -> {
                fragment.viewModel.handleDeeplink(action)
                true
            }

            else -> {
                // Unsupported actions are still reported to the view model, but as Unknown, and
                // false lets the caller handle them elsewhere.
                fragment.viewModel.handleDeeplink(DeeplinkAction.Unknown)
                false
            }
        }
    }
}
