package errorhandling

import android.util.Log
import com.belriria.student.model.user.UserLanguageHelper
import com.belriria.student.network.error.toErrorKind
import com.belriria.student.network.error.ErrorDialogModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a [Throwable] caught on the specified [FlowCollector]: logs and reports it,
 * then registers it in its error group and displays it when it is the first one there.
 */
class ProcessErrorsCoroutine(
    private val callbacks: BaseViewModelImpl.ErrorParams,
    private val viewModel: BaseViewModelImpl,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Logging happens before the filter, so every caught throwable is logged even when the filter
     * then declines to handle it.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        Log.e("processErrors", throwable.toString())
        val shouldHandle = callbacks.errorFilter().invoke(collector, throwable)
        if (shouldHandle) {
            // Report the error
            viewModel.errorLogger.report(throwable)

            // Errors caused by no connection get their own dialog group
            if (throwable.toErrorKind() == ErrorDialogModel.ErrorKind.Internet) {
                // This group name must be set before the model is built, because the model reads
                // its group id from callbacks right after.
                callbacks.markGroup("noConnectionGroup")
            }

            // Build the error model
            val errorModel = ErrorDialogModel(
                callbacks.groupId(),
                callbacks.retryId(),
                throwable,
                ErrorHandlerCallback(callbacks),
                RetryHandlerCallback(callbacks),
                RetryErrorsLauncher(viewModel, callbacks),
                ReportErrorsLauncher(viewModel, callbacks),
                DismissErrorAction(callbacks),
                callbacks.extras() ?: emptyMap(),
            )

            // For a restart application error, fetch the user and save the language
            // derived from the error message
            if (errorModel.type is ErrorDialogModel.ErrorKind.RestartApplication) {
                val user = viewModel.userRepository.getCurrentUser()
                // The language is saved only when the message is present and a language is
                // found for it; otherwise the error is still registered and shown.
                val errorMessage = errorModel.throwable.message
                val userLanguage = errorMessage?.let { UserLanguageHelper.languageFor(user, it) }
                if (userLanguage != null) {
                    viewModel.userRepository.updateTargetLanguage(userLanguage)
                }
            }

            val activeErrors = getActiveErrors()

            // The lookup, duplicate check and size check run under one lock so two concurrent
            // errors cannot both see themselves as first in a group.
            val (errorAdded, isReadyDisplay) = synchronized(activeErrors) {
                val errors = activeErrors.getOrPut(errorModel.groupId) { mutableListOf() }

                // An error whose retry id is already in the group is dropped, so a repeated
                // failure of the same request adds no second entry.
                val errorAdded = if (errors.none { it.retryId == errorModel.retryId }) {
                    errors.add(errorModel)
                    true
                } else {
                    false
                }

                // Only the first error of a group gets displayed
                val isReadyToDisplay = errors.size == 1

                errorAdded to isReadyToDisplay
            }

            // Suspends until the previous dialog releases the mutex, so only one error dialog is
            // shown at a time.
            if (errorAdded && isReadyDisplay) {
                acquireErrorMutex()
                // Display the error dialog
                viewModel.errorDialogs.show(errorModel)
            }
        }
    }
}
