/*
 * Adapts a transcript collector to view states. A Success's EvaluationResult components become
 * transcript items via toTranscriptItems(true), while other states or null components emit an
 * empty list.
 */
package app.lesson3

import app.core.model.ViewState
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.FlowCollector
import app.lessoncontent.TranscriptItem
import renlenex.toTranscriptItems

class ComponentsCollector(
  private val collector: FlowCollector<List<TranscriptItem>>
) : FlowCollector<ViewState<*>> {

  override suspend fun emit(value: ViewState<*>) {
    val result: List<TranscriptItem>
    if (value is ViewState.Success<*>) {
      // A Success holding anything other than an EvaluationResult throws at this cast.
      val components = (value.data as EvaluationResult).components
      result = if (components != null) {
        components.toTranscriptItems(true)
      } else {
        emptyList()
      }
    } else {
      result = emptyList()
    }
    collector.emit(result)
  }
}
