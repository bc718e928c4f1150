/*
 * Turns each emitted speed mode into a fixed list of options, rebuilding the whole list per
 * emission.
 */
package conversation.speed

import playback.SpeedModes.SpeedMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

// Maps the selected speed mode to the list of selectable speed items
internal class SpeedItemsFlow(
    private val upstream: Flow<SpeedMode>,
) : Flow<List<SpeedOption>> {

    /**
     * This is a cold flow, so each collector subscribes to `upstream` again. Every option gets the
     * same current mode, and the order of the list is fixed.
     */
    override suspend fun collect(collector: FlowCollector<List<SpeedOption>>) {
        upstream
            .map { speedMode ->
                listOf(
                    SpeedOption.DefaultSpeed(speedMode),
                    SpeedOption.SlowSpeed(speedMode),
                    SpeedOption.NormalSpeed(speedMode),
                    SpeedOption.FastSpeed(speedMode),
                    SpeedOption.VeryFastSpeed(speedMode),
                )
            }.collect(collector)
    }

}
