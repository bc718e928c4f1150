/*
 * Passes only ViewState.Success values to the wrapped collector and silently drops every other
 * value.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(
  private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    if (value is ViewState.Success<*>) {
      collector.emit(value)
    }
  }
}
