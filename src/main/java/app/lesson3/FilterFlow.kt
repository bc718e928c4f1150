/*
 * Flow that re-emits only ViewState.Success values from upstream, in their original order, and
 * drops all others; ContentFlow relies on this before its cast.
 */
package app.lesson3

import app.core.model.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
  private val upstream: Flow<Any>
) : Flow<Any> {
  override suspend fun collect(collector: FlowCollector<Any>) {
    upstream.collect { value ->
      if (value is ViewState.Success<*>) {
        collector.emit(value)
      }
    }
  }
}
