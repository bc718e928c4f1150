/*
 * Closed set of one-off events the promotion code screen handles.
 */
package app.promotion

sealed class PromotionCodeAction {
    data class SendResultAndDismiss(val promotionCode: String) : PromotionCodeAction()
}
