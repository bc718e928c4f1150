package errorhandling

/**
 * When the error has been retried, notify the caller.
 */
class RetryHandlerCallback(private val callbacks: BaseViewModelImpl.ErrorParams) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // Does nothing when no retry callback was supplied.
        callbacks.onRetryHandled?.invoke(throwable)
    }
}
