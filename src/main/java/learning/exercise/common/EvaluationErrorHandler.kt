package learning.exercise.common

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * On any error, emits Loading(0) to the collector and returns true for every throwable.
 */
class EvaluationErrorHandler : suspend FlowCollector<ViewState<*>>.(throwable: Throwable) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<ViewState<*>>, error: Throwable): Boolean {
        collector.emit(ViewState.Loading(0))
        return true
    }
}
