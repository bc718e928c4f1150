/*
 * Flow that maps each upstream view state to true when it is ViewState.Empty and to false for any
 * other state.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLoadedFlow(
  private val upstream: Flow<ViewState<*>>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect { state ->
      collector.emit(state is ViewState.Empty)
    }
  }
}
