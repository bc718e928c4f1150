/*
 * Flow that maps each upstream view state to one list of transcript items. A Success yields its
 * converted EvaluationResult components, and any other state or null components yields an empty
 * list, so downstream receives a list for every state.
 */
package app.lesson3

import app.core.model.ViewState
import evaluation.EvaluationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.lessoncontent.TranscriptItem
import renlenex.toTranscriptItems

class ComponentsFlow(
  private val upstream: Flow<ViewState<*>>
) : Flow<List<TranscriptItem>> {
  override suspend fun collect(collector: FlowCollector<List<TranscriptItem>>) {
    upstream.collect { state ->
      val items = if (state is ViewState.Success<*>) {
        val components = (state.data as EvaluationResult).components
        if (components != null) components.toTranscriptItems(true)
        else emptyList()
      } else emptyList()
      collector.emit(items)
    }
  }
}
