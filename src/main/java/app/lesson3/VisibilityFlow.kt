/*
 * Flow that maps each upstream Boolean to a TimerVisibility, emitting SHOW for true and HIDE for
 * false, one output per input.
 */
package app.lesson3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.learning.timer.TimerVisibility

class VisibilityFlow(
  private val upstream: Flow<Boolean>
) : Flow<TimerVisibility> {
  override suspend fun collect(collector: FlowCollector<TimerVisibility>) {
    upstream.collect { visible ->
      collector.emit(
        if (visible) TimerVisibility.SHOW else TimerVisibility.HIDE
      )
    }
  }
}
