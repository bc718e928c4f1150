/*
 * Flow that emits one Boolean for each upstream EvaluationResult, telling whether it carries any
 * content.
 */
package app.lesson3

import evaluation.EvaluationResult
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
   * True when the title, text or components is neither null nor empty; if all three are null or
   * empty, the result is false.
   */
  private fun hasContent(evaluation: EvaluationResult): Boolean {
    return !evaluation.title.isNullOrEmpty() ||
           !evaluation.text.isNullOrEmpty() ||
           !evaluation.components.isNullOrEmpty()
  }
}
