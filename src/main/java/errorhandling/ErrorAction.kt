/*
 * Defines the non-dialog error actions a view model can send and performs them on an activity: two
 * build an e-mail to the support address and open a chooser, the third shows the error dialog with
 * a bare model.
 */
package errorhandling

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.application.xeropan.R
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.showErrorDialog

/**
 * Error handling a view model asks of its screen, beside the dialogs of failed flows.
 */
sealed class ErrorAction {
    /** The user reports an error in the lesson to support. */
    data class Report(val lessonId: Long) : ErrorAction()

    /**
     * The user writes to support about a failed login: the e-mail names the login's [token] and
     * the [throwable] that stopped it.
     */
    data class ContactSupport(val throwable: Throwable? = null, val token: String?) : ErrorAction()

    /** Shows the generic error dialog. */
    class ShowErrorDialog : ErrorAction()
}

/**
 * Carries out the action on the screen: a report opens an e-mail to support naming the lesson.
 */
internal fun FragmentActivity.perform(action: ErrorAction) {
    when (action) {
        is ErrorAction.Report -> {
            // A mailto: SENDTO intent limits the chooser to e-mail apps; the address goes in an
            // array because EXTRA_EMAIL expects one.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lesson_settings_title_report_error))
                .putExtra(Intent.EXTRA_TEXT, "Lesson: ${action.lessonId}")
            // A null title leaves the chooser its default title.
            startActivity(Intent.createChooser(intent, null))
        }
        is ErrorAction.ContactSupport -> {
            // Same shape as the report mail but without a subject; the body's second line is the
            // error message, or blank when there is none.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_TEXT, "Token: ${action.token}\n${action.throwable?.message.orEmpty()}")
            startActivity(Intent.createChooser(intent, null))
        }
        is ErrorAction.ShowErrorDialog -> showErrorDialog(
            ErrorDialogModel("", "", IllegalStateException(), null, null, null, null, null, emptyMap())
        )
    }
}
