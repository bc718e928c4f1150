/*
 * Forwards the data of each view state it receives; a state that is not Success fails the cast and
 * throws.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(
  private val collector: FlowCollector<Any?>
) : FlowCollector<ViewState<*>> {
  override suspend fun emit(value: ViewState<*>) {
    val success = value as ViewState.Success<*>
    collector.emit(success.data)
  }
}
