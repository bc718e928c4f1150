package errorhandling

/**
 * When the error has been handled, notify the caller.
 */
class ErrorHandlerCallback(private val callbacks: BaseViewModelImpl.ErrorParams) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // Does nothing when no handled callback was supplied.
        callbacks.onErrorHandled?.invoke(throwable)
    }
}
