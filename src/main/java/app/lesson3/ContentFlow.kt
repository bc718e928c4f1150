/*
 * Unwraps each value from a FilterFlow, which passes on only Success states, and emits its data as
 * an EvaluationResult; the unchecked cast assumes the data has that type.
 */
package app.lesson3

import app.core.model.ViewState
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentFlow(
  private val upstream: FilterFlow
) : Flow<EvaluationResult> {
  override suspend fun collect(collector: FlowCollector<EvaluationResult>) {
    upstream.collect { value ->
      @Suppress("UNCHECKED_CAST")
      val success = value as ViewState.Success<EvaluationResult>
      collector.emit(success.data)
    }
  }
}
