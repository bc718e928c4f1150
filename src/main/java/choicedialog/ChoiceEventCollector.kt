/*
 * Collects the view model's action flow for as long as the launching coroutine runs. It turns each
 * action into a fragment result, an activity start or a dismissal, and several actions end by
 * dismissing. The opening screen receives choices through ChoiceDialog.setResultListener, which
 * reads the same keys back.
 */
package choicedialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.choice_dialog.ChoiceDialogAction
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import kotlinx.coroutines.CoroutineScope
import utils.openUrl
import kotlin.coroutines.Continuation

/**
 * Carries out the actions the choice dialog's view model sends. A choice goes back to the screen
 * that opened the dialog as the fragment result "CHOICE_REQUEST_KEY", under "CHOICE". Launched as
 * a block; the continuation its callers pass is unused.
 */
class ChoiceEventCollector(
    private val fragment: ChoiceFragment,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends for the flow's whole lifetime, so invoke returns only when the flow
        // completes or the coroutine is cancelled.
        fragment.viewModel.actions.collect { action ->
            when (action) {
                is ChoiceDialogAction.NavigateToWebView ->
                    fragment.requireActivity().openUrl(action.url, null)
                is ChoiceDialogAction.SendResult -> sendResult(action.choice)
                is ChoiceDialogAction.SendResultAndDismiss -> {
                    // The result goes out first and the dialog closes after; SendResult sends the
                    // same result but leaves the dialog open.
                    sendResult(action.choice)
                    fragment.dismiss()
                }
                ChoiceDialogAction.ClearCacheAndDismiss -> {
                    // deleteRecursively removes the cache folder along with its contents. Its
                    // Boolean result is ignored, so the dialog closes even when some files remain.
                    fragment.requireContext().cacheDir.deleteRecursively()
                    fragment.dismiss()
                }
                // Opens the system notification settings for this app's own package.
                ChoiceDialogAction.NavigateToAppNotificationSettings -> fragment.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                )
                ChoiceDialogAction.Dismiss -> fragment.dismiss()
                is ChoiceDialogAction.DownloadMissingSrServiceAndDismiss -> {
                    // The store app opens the listing; without it the store's web page does.
                    try {
                        // Both attempts name the same package. Only a missing store handler leads
                        // to the web address, and the dialog closes after either attempt.
                        fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${action.srServicePackageName}"))
                        )
                    } catch (e: ActivityNotFoundException) {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${action.srServicePackageName}")
                            )
                        )
                    }
                    fragment.dismiss()
                }
                is ChoiceDialogAction.NavigateToGoogleSettingsAndDismiss -> {
                    // Opens the system details page of the speech service's package, built as a
                    // "package" URI.
                    fragment.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", action.srServicePackageName, null))
                    )
                    fragment.dismiss()
                }
                // The app starts again from its launcher screen, in a new task.
                ChoiceDialogAction.RestartApplication -> {
                    val context = fragment.requireContext()
                    // When the package has no launcher entry, the let block is skipped, yet
                    // finishAffinity still runs, so the app closes without starting again.
                    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                        fragment.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                    // finishAffinity finishes this activity and those beneath it in the task that
                    // share its affinity.
                    fragment.requireActivity().finishAffinity()
                }
            }
        }
    }

    private fun sendResult(choice: Choice) {
        // The non-null Choice fills the "CHOICE" entry that ChoiceDialog.setResultListener reads
        // back with !!.
        fragment.setFragmentResult("CHOICE_REQUEST_KEY", bundleOf("CHOICE" to choice))
    }
}
