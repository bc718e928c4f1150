/*
 * Models the actions a choice dialog can request as a sealed hierarchy, so a when over them can
 * cover every case; some carry data, such as the Choice to report, a URL or a service package
 * name.
 */
package com.belriria.student.feature.choice_dialog

sealed class ChoiceDialogAction {
    data class NavigateToWebView(val url: String) : ChoiceDialogAction()
    data class SendResult(val choice: Choice) : ChoiceDialogAction()
    data class SendResultAndDismiss(val choice: Choice) : ChoiceDialogAction()
    data object ClearCacheAndDismiss : ChoiceDialogAction()
    data object NavigateToAppNotificationSettings : ChoiceDialogAction()
    data object Dismiss : ChoiceDialogAction()
    data class DownloadMissingSrServiceAndDismiss(val srServicePackageName: String) : ChoiceDialogAction()
    data class NavigateToGoogleSettingsAndDismiss(val srServicePackageName: String) : ChoiceDialogAction()
    data object RestartApplication : ChoiceDialogAction()
}
