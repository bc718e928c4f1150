/*
 * Emits true for an evaluation when at least one of its title, text or components is non-null and
 * non-empty, and false otherwise.
 */
package app.lesson3

import evaluation.EvaluationResult
import kotlinx.coroutines.flow.FlowCollector

class HasContentCollector(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<EvaluationResult> {
  override suspend fun emit(value: EvaluationResult) {
    val hasContent =
        !value.title.isNullOrEmpty() ||
        !value.text.isNullOrEmpty() ||
        !value.components.isNullOrEmpty()
    collector.emit(hasContent)
  }
}
