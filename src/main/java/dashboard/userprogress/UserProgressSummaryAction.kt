/*
 * These reach the fragment through UserProgressSummaryViewModel.actionEvents. Since the class is
 * sealed, a when used as an expression over them must cover every case, ActionNone included.
 */
package dashboard.userprogress

import com.belriria.student.model.billing.sales.SalesMode

/**
 * One-shot commands from the user progress summary view model to its fragment, sent in the order
 * the summary animates.
 */
sealed class UserProgressSummaryAction {
    data object ShowInAppReview : UserProgressSummaryAction()
    data object ShowSkillItems : UserProgressSummaryAction()
    data object ShowLevelProgress : UserProgressSummaryAction()

    /**
     * Fills the level bar to levelUpRatio (0 to 1); isLevelUp plays the level-up animation.
     */
    data class ShowLevelUp(val levelUpRatio: Float, val isLevelUp: Boolean) : UserProgressSummaryAction()
    data object FinishSummary : UserProgressSummaryAction()
    /**
     * Carries the SalesMode that the sales step is shown with.
     */
    data class ShowSales(val salesMode: SalesMode) : UserProgressSummaryAction()

    /**
     * Nothing more to show: the summary closes.
     */
    data object ActionNone : UserProgressSummaryAction()
}
