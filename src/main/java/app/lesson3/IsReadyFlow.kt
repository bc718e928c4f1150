/*
 * Flow that emits one Boolean per upstream view state: true for Success or Empty, and false for
 * any other kind of state.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsReadyFlow(
  private val upstream: Flow<ViewState<*>>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect { state ->
      val ready = state is ViewState.Success<*> || state is ViewState.Empty
      collector.emit(ready)
    }
  }
}
