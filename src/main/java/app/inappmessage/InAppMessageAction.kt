/*
 * Lists the navigation outcomes a button tap can produce; only the web-view case carries data, the
 * URL to open.
 */
package app.inappmessage

sealed class InAppMessageAction {
    data object Close : InAppMessageAction()
    data object NavigateToShop : InAppMessageAction()
    data object NavigateToPlayStorePage : InAppMessageAction()
    data object NavigateToPlayStoreSubscriptions : InAppMessageAction()
    data class NavigateToWebView(val url: String) : InAppMessageAction()
}
