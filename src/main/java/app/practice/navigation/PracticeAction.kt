/*
 * One-shot events the practice view model sends to its screen; the only one opens the shop.
 */
package app.practice.navigation

sealed class PracticeAction {
    data object NavigateToShop : PracticeAction()
}
