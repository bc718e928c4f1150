/*
 * Keeps the per-view-model error state: a logger over crash reporting, the dialog queue and action
 * channel the screens collect, and ErrorParams, the settings one flow's handling is built from by
 * BaseViewModel's ErrorScope.
 */
package errorhandling

import action.ActionChannelFactory
import androidx.lifecycle.ViewModel
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * Holds what the error handling of every view model needs: crash reporting, the error dialogs of
 * the screen and the user repository.
 */
abstract class BaseViewModelImpl(
    private val crashlytics: Crashlytics,
    val userRepository: UserRepository,
) : ViewModel(), ViewModelContract {

    val errorLogger = ErrorLogger()

    override val errorDialogs = ErrorDialogs()

    override val errors = ActionChannelFactory.create<ErrorAction>(this)

    /**
     * An inner class so it can reach the private crashlytics of its view model.
     */
    inner class ErrorLogger {
        fun report(throwable: Throwable) {
            crashlytics.recordException(throwable)
        }
    }

    /**
     * How one flow's errors are handled. Errors share a dialog when they share a group; by default
     * each flow has a group of its own and every error is handled.
     */
    class ErrorParams {
        /**
         * Random ids mean two flows share a dialog group or retry id only when both are given the
         * same one.
         */
        private var groupId = UUID.randomUUID().toString()
        private var retryId = UUID.randomUUID().toString()
        private var extras: Map<String, Any?>? = null
        /**
         * The default accepts every error.
         */
        private var errorFilter: suspend FlowCollector<*>.(Throwable) -> Boolean = { true }

        var onDismissed: (() -> Unit)? = null

        /** Runs when the user retries the error. */
        var onErrorHandled: (suspend (Throwable) -> Unit)? = null

        /** Runs when the user reports the error. */
        var onRetryHandled: (suspend (Throwable) -> Unit)? = null

        fun groupId(): String = groupId

        fun retryId(): String = retryId

        /**
         * Null until addExtras sets them.
         */
        fun extras(): Map<String, Any?>? = extras

        fun errorFilter(): suspend FlowCollector<*>.(Throwable) -> Boolean = errorFilter

        fun markGroup(id: String) {
            groupId = id
        }

        /**
         * Internal, so code outside this module sets the ids and filter through ErrorScope.
         */
        internal fun setRetryId(id: String) {
            retryId = id
        }

        internal fun setExtras(extras: Map<String, Any?>) {
            this.extras = extras
        }

        internal fun setErrorFilter(filter: suspend FlowCollector<*>.(Throwable) -> Boolean) {
            errorFilter = filter
        }
    }
}
