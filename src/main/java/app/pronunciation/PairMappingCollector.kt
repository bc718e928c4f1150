/*
 * Pairs each emitted action event with the playback action given at construction and emits that
 * pair upstream.
 */
package app.pronunciation

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class PairMappingCollector<T : ActionEvent>(
    private val upstream: FlowCollector<Pair<PlaybackAction, ActionEvent>>,
    private val filter: PlaybackAction
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(filter to value)
    }
}
