/*
 * Converts each Boolean into a TimerVisibility, SHOW for true and HIDE for false, and forwards it.
 */
package app.lesson3

import kotlinx.coroutines.flow.FlowCollector
import app.learning.timer.TimerVisibility

class VisibilityCollector(
  private val collector: FlowCollector<TimerVisibility>
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    collector.emit(
      if (value) TimerVisibility.SHOW else TimerVisibility.HIDE
    )
  }
}
