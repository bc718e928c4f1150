package errorhandling

import kotlinx.coroutines.CoroutineScope

/**
 * For the specified error group, notify the first registered error callback
 * that it can report.
 */
class ReportErrorsInGroupCoroutine(
    private val callbacks: BaseViewModelImpl.ErrorParams,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Unlike retry, this neither clears the group nor releases the mutex.
        reportErrorsInGroup(callbacks.groupId())
    }
}
