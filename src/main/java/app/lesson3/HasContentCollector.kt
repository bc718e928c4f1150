package app.lesson3

import kk.EvaluationResult
import kotlinx.coroutines.flow.FlowCollector

class HasContentCollector(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<EvaluationResult> {
  /**
   * Same rule as HasContentFlow: any non-empty title, text or components makes it true.
   */
  override suspend fun emit(value: EvaluationResult) {
    val hasContent =
        !value.getTitle().isNullOrEmpty() ||
        !value.getText().isNullOrEmpty() ||
        !value.getComponents().isNullOrEmpty()
    collector.emit(hasContent)
  }
}
