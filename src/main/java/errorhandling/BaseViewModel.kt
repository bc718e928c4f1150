/*
 * Lets view models attach error handling to flows through a small builder: each call gathers the
 * builder's settings into a fresh ErrorParams and passes them, with the view model, to a catch
 * operator, so an error goes to the view model's handling instead of ending the collector.
 * Overloads cover plain flows, flows of Fallible whose failures are rethrown first, and a collect
 * helper that adds an optional retry.
 */
package errorhandling

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.lesson.Fallible

/**
 * Base of the screens' view models: shared flows stay active while the screen collects them (and
 * a few seconds longer, across a configuration change), and flows get their errors handled with
 * [processErrors].
 */
abstract class BaseViewModel(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository) {

    val sharingStarted: SharingStarted = SharingStarted.WhileSubscribed(5_000)

    /**
     * Catches the flow's errors: each one the filter accepts is reported and shown in an error
     * dialog whose retry runs the handler given for it.
     */
    fun <T> Flow<T>.processErrors(builder: ErrorScope.() -> Unit): Flow<T> {
        // A new ErrorParams per call, so each chain starts with its own random group and retry ids
        // and a filter that accepts every error.
        val params = ErrorParams()
        ErrorScope(params).builder()
        return catch(ProcessErrorsCoroutine(params, this@BaseViewModel))
    }

    /** A failure the flow carries is its error, handled as above; a success passes on its value. */
    @JvmName("processFallibleErrors")
    fun <T> Flow<Fallible<T>>.processErrors(builder: ErrorScope.() -> Unit): Flow<T> =
        map { if (it is Fallible.Failure) throw it.error else (it as Fallible.Success).value }.processErrors(builder)

    /**
     * The JVM names keep this overload and the Fallible one from clashing with the extension,
     * since their parameters erase to the same types.
     */
    @JvmName("processFlowErrors")
    fun <T> processErrors(flow: Flow<T>, builder: ErrorScope.() -> Unit): Flow<T> = flow.processErrors(builder)

    /**
     * Collects the flow, running [action] for each value; its errors are handled as by
     * [processErrors], and retrying one runs [onRetry] when it is given.
     */
    suspend fun <T> Flow<T>.collectWithActionDispatchingOnError(
        onRetry: (suspend (Throwable) -> Unit)? = null,
        action: suspend (T) -> Unit,
    ) {
        // Without onRetry no retry is set, so the error keeps its random retry id and no handler.
        processErrors { if (onRetry != null) retry(tag = "collectWithActionDispatchingOnError", block = onRetry) }
            .collect { action(it) }
    }

    /**
     * What a flow's error handling is told: which errors to handle, what retrying does, which
     * group the dialog belongs to and what runs when it is dismissed.
     */
    class ErrorScope(private val params: ErrorParams) {

        /** Only errors for which the filter returns true are reported and shown. */
        fun onError(filter: suspend FlowCollector<*>.(Throwable) -> Boolean) {
            // A later call replaces the earlier filter rather than combining with it.
            params.setErrorFilter(filter)
        }

        /** Retrying the error runs the block; errors with the same tag in a group show once. */
        fun retry(tag: String, block: suspend (Throwable) -> Unit) {
            params.setRetryId(tag)
            params.onErrorHandled = block
        }

        fun group(groupId: String) {
            params.markGroup(groupId)
        }

        fun addExtras(extras: Map<String, Any?>) {
            params.setExtras(extras)
        }

        fun onDismiss(block: () -> Unit) {
            params.onDismissed = block
        }
    }
}
