/*
 * Emits true only for ViewState.Empty; Success and every other state map to false.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

class IsLoadedCollector(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<ViewState<*>> {
  override suspend fun emit(value: ViewState<*>) {
    collector.emit(value is ViewState.Empty)
  }
}
