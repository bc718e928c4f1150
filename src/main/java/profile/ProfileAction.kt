/*
 * Lists the actions that the profile screen receives; ObserveProfile acts on each one in turn.
 */
package profile

import com.belriria.student.feature.billing.info.InfoType

/**
 * One-shot commands from the profile view model to its fragment.
 */
sealed class ProfileAction {
    /**
     * Asks for the system in-app review.
     */
    data object AppReviewPrompt : ProfileAction()
    /**
     * AppReviewSuccess, AppReviewDismiss, Tutorial and DismissClick carry no data, and
     * ObserveProfile takes no step of its own for them.
     */
    data object AppReviewSuccess : ProfileAction()
    data object AppReviewDismiss : ProfileAction()
    data object Tutorial : ProfileAction()
    data object DismissClick : ProfileAction()
    /**
     * ObserveProfile opens the settings activity for this one.
     */
    data object ProfileSettings : ProfileAction()
    /**
     * ObserveProfile takes no step for it either.
     */
    data object LevelInfo : ProfileAction()

    /**
     * Animates the level bar from one ratio (0 to 1) to another; shouldCalculate false means the
     * ratios are final and are drawn as given.
     */
    data class LevelProgress(
        val fromRatio: Float,
        val toRatio: Float,
        val shouldCalculate: Boolean,
    ) : ProfileAction()

    /**
     * Opens the info sheet of a feature the user's account does not have.
     */
    data class ShowMissingFeature(val infoType: InfoType) : ProfileAction()
}
