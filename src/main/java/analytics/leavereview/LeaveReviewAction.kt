/*
 * One-shot UI effects that the review view model sends to its fragment.
 */
package analytics.leavereview

sealed class LeaveReviewAction {
    data object HideKeyboard: LeaveReviewAction()
    data object Close: LeaveReviewAction()
    data object SendResult: LeaveReviewAction()
}
