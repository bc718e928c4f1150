package errorhandling

import com.belriria.student.network.error.ErrorDialogModel
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentHashMap

/**
 * Represents the mutex responsible for accessing exclusively
 * the error presentation
 */
private val errorMutex = Mutex()

/**
 * The errors that are being displayed or are about to be displayed.
 */
private val activeErrors = ConcurrentHashMap<String, MutableList<ErrorDialogModel>>()

/**
 * Removes any active error for the specified group.
 */
fun clearActiveErrors(groupId: String) {
    // The list is emptied rather than removed, so later additions reuse the same list object
    // others may be synchronized on.
    activeErrors[groupId]?.clear()
}

/**
 * Returns the errors being displayed or about to, with their corresponding group ids.
 */
fun getActiveErrors(): ConcurrentHashMap<String, MutableList<ErrorDialogModel>> = activeErrors

/**
 * True when the app runs under a test (the test framework is on the class path), never in a
 * release build.
 */
private fun isRunningTest(): Boolean =
    runCatching { Class.forName("androidx.test.platform.app.InstrumentationRegistry") }.isSuccess

/**
 * Locks the error mutex.
 */
suspend fun acquireErrorMutex() {
    // Outside the error handling test, the lock is skipped whenever this check returns true.
    if (System.getProperty("isRunningInErrorHandlingTest") != "true" && isRunningTest()) return
    errorMutex.lock()
}

/**
 * Releases the error mutex if it is locked.
 */
fun releaseErrorMutex() {
    if (System.getProperty("isRunningInErrorHandlingTest") != "true" && isRunningTest()) return
    // The check avoids the exception that unlocking an unlocked mutex throws, so duplicate
    // releases are harmless.
    if (errorMutex.isLocked) {
        errorMutex.unlock()
    }
}

/**
 * Notifies the first error of the specified group that it can be reported.
 */
suspend fun reportErrorsInGroup(groupId: String) {
    // Reads a snapshot copy, so concurrent additions to the group do not affect this call; an
    // unknown group does nothing.
    activeErrors.getOrDefault(groupId, mutableListOf()).toList().firstOrNull()?.let { errorModel ->
        errorModel.onReportBug?.invoke(errorModel.throwable)
    }
}

/**
 * Clears the specified group, then notifies each of its errors, in order,
 * that it can retry.
 */
suspend fun retryErrorsInGroup(groupId: String) {
    // Create a copy of the active errors
    val errorsCopy = activeErrors.getOrDefault(groupId, mutableListOf()).toList()
    // Clearing before the callbacks run lets a retry that fails again register in an empty group
    // and be displayed.
    activeErrors[groupId]?.clear()
    for (errorModel in errorsCopy) {
        errorModel.onRetry?.invoke(errorModel.throwable)
    }
}
