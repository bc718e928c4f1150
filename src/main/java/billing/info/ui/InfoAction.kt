/*
 * Closed set of one-time commands the info view model sends for its screen to carry out.
 */
package billing.info.ui

import com.belriria.student.feature.billing.info.InfoType

sealed class InfoAction {
    data class SendResultAndDismiss(val infoType: InfoType) : InfoAction()
    data class SendResult(val infoType: InfoType) : InfoAction()
    data object Close : InfoAction()
    data class NavigateToWebView(val url: String) : InfoAction()
}
