/*
 * Tests how an UpdateVersionViewModelImpl handles a flow that throws once it is wrapped by
 * processErrors. The helper failing builds such a flow, and its handler calls retry with a tag and
 * a retry action. A recording Crashlytics collects every reported throwable. The tests then check
 * the error dialog models the view model emits, the grouped active errors and the dialog's
 * buttons. A user repository that throws on any call is passed in, because the error path never
 * uses it.
 */
package errorhandling

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.crashlytics.Crashlytics
import app.updateversion.UpdateVersionViewModelImpl
import app.user.repository.UserRepository
import com.application.xeropan.R
import com.belriria.student.AppTest
import com.belriria.student.network.error.ErrorDialogModel
import com.belriria.student.network.error.showErrorDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.net.UnknownHostException

/** How a view model's failing flows reach the user: reported, grouped, shown once, retried. */
@RunWith(RobolectricTestRunner::class)
class ProcessErrorsTest : AppTest() {

    /**
     * Every throwable passed to recordException ends up here, so the tests can assert on what was
     * reported.
     */
    private val reported = mutableListOf<Throwable>()

    private val viewModel = UpdateVersionViewModelImpl(
        crashlytics = object : Crashlytics {
            override fun recordException(throwable: Throwable) {
                reported += throwable
            }
        },
        // The error path of these flows never reads the user.
        userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as UserRepository,
    )

    /**
     * The flow throws as soon as it is collected; the tag names the request inside its error
     * group, and onRetry receives the error when retry is chosen.
     */
    private fun failing(throwable: Throwable, tag: String, onRetry: suspend (Throwable) -> Unit = {}) = with(viewModel) {
        flow<Unit> { throw throwable }.processErrors { retry(tag, onRetry) }
    }

    @Test
    fun aHandledErrorIsReportedShownOnceForItsTagAndRetryRunsItsHandler() = runBlocking {
        val error = IllegalStateException("lesson failed")
        var retried: Throwable? = null

        // Collection ends normally, because the handled error is taken up by processErrors.
        failing(error, "getLesson") { retried = it }.collect()
        val model = viewModel.errorDialogs.models.first()
        assertEquals(listOf<Throwable>(error), reported)
        assertEquals(ErrorDialogModel.ErrorKind.Unknown, model.type)

        // Retrying clears the group and runs the handler given for the error.
        model.onRetryClicked!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(error, retried)
        assertTrue(getActiveErrors()[model.groupId].isNullOrEmpty())
    }

    @Test
    fun theErrorDialogsCancelDismissesItWithoutReportingTheError() = runBlocking {
        failing(IllegalStateException("lesson failed"), "getLesson").collect()
        var reportClicked = false
        var dismissed = false
        // The callbacks are replaced in a copy, so the test can see which one the cancel button
        // fires.
        val model = viewModel.errorDialogs.models.first().copy(onReportBugClicked = { reportClicked = true }, onDismiss = { dismissed = true })
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup, so the dialog is built under the app's screen theme.
        controller.get().setTheme(R.style.Theme_Belriria_Screen)

        controller.setup().get().showErrorDialog(model)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
        assertFalse(reportClicked)
    }

    @Test
    fun aRepeatedFailureOfTheSameRequestAddsNoSecondErrorToItsGroup() = runBlocking {
        failing(UnknownHostException(), "sync").collect()
        failing(UnknownHostException(), "sync").collect()
        failing(UnknownHostException(), "profile").collect()

        // No-connection errors share one group; the repeated tag is dropped, another tag waits.
        assertEquals(listOf("sync", "profile"), getActiveErrors()["noConnectionGroup"]!!.map { it.retryId })
        assertEquals(ErrorDialogModel.ErrorKind.Internet, viewModel.errorDialogs.models.first().type)
        // The group filled here is cleared at the end, so it does not carry over.
        clearActiveErrors("noConnectionGroup")
    }

    @Test
    fun anErrorTheFilterDeclinesIsNeitherReportedNorShown() = runBlocking {
        with(viewModel) {
            // Returning false from onError declines the error; catch takes up the error should it
            // still be passed on, so only reporting and grouping are checked.
            flow<Unit> { throw IllegalStateException() }.processErrors { onError { false } }
        }.catch { }.collect()

        assertTrue(reported.isEmpty())
        // Holds when there are no groups at all, as well as when every group is empty.
        assertTrue(getActiveErrors().values.all { it.isEmpty() })
    }
}
