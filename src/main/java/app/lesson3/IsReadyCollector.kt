/*
 * Emits true when a view state is Success or Empty, and false for every other state.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

class IsReadyCollector(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<ViewState<*>> {
  override suspend fun emit(value: ViewState<*>) {
    collector.emit(value is ViewState.Success<*> || value is ViewState.Empty)
  }
}
