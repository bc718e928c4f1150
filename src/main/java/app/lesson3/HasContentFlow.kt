package app.lesson3

import kk.EvaluationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasContentFlow(
  private val upstream: Flow<EvaluationResult>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect { evaluation ->
      collector.emit(hasContent(evaluation))
    }
  }

  /**
   * True when at least one of title, text or components is non-null and non-empty; all three empty
   * gives false.
   */
  private fun hasContent(evaluation: EvaluationResult): Boolean {
    return !evaluation.getTitle().isNullOrEmpty() ||
           !evaluation.getText().isNullOrEmpty() ||
           !evaluation.getComponents().isNullOrEmpty()
  }
}
