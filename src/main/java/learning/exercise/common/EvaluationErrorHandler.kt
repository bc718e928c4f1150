package learning.exercise.common

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * On any error, emits Loading(0) to the collector and returns true for every throwable.
 */
class EvaluationErrorHandler : suspend (FlowCollector<*>, Throwable) -> Boolean {
    /**
     * The collector is the one of the evaluation's ViewState flow.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
        (collector as FlowCollector<ViewState<*>>).emit(ViewState.Loading<Any>())
        return true
    }
}
