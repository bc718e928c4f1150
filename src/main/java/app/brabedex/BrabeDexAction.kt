/*
 * Lists the one-shot commands the view model sends to the fragment. Because the class is sealed,
 * the handler's when can cover every case without an else branch.
 */
package app.brabedex

sealed class BrabeDexAction {

    data object Close : BrabeDexAction() {
        override fun toString(): String {
            return "Close"
        }
    }

    data object NavigateToMoreAboutPriceAndSavings: BrabeDexAction() {
        override fun toString(): String {
            return "NavigateToMoreAboutPriceAndSavings"
        }
    }

    data object EnableDragging: BrabeDexAction() {
        override fun toString(): String {
            return "EnableDragging"
        }
    }

    data object DisableDraggingAndStartTransition: BrabeDexAction() {
        override fun toString(): String {
            return "DisableDraggingAndStartTransition"
        }
    }
}
