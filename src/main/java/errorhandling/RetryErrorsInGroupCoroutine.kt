package errorhandling

import kotlinx.coroutines.CoroutineScope

/**
 * For the specified error group, notify all the error callbacks that
 * they can retry.
 */
class RetryErrorsInGroupCoroutine(
    private val callbacks: BaseViewModelImpl.ErrorParams,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Retrying clears the group first, so a retry that fails again starts a new dialog instead
        // of being treated as a duplicate.
        retryErrorsInGroup(callbacks.groupId())
        releaseErrorMutex()
    }
}
