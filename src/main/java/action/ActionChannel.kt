/*
 * Wraps a buffered coroutine channel as a Flow, so a view model can emit one-shot actions and its
 * screen can collect them. send launches in viewModelScope and suspends there while the buffer is
 * full. trySend reports failure instead of waiting. collect drains the channel through
 * receiveAsFlow, which hands each element to only one collector.
 */
package action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * One-shot actions from a view model to its screen. Each action reaches one collector once, in
 * the order sent; actions sent while no screen collects wait until one does.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ActionChannel<A>(private val viewModel: ViewModel) : Flow<A> {

    /**
     * Channel.BUFFERED uses the default buffer capacity, so trySend fails only once that many
     * actions are waiting uncollected.
     */
    private val channel = Channel<A>(Channel.BUFFERED)

    /**
     * Sends from the view model's scope, so an action sent after the view model is cleared is
     * dropped.
     */
    fun send(event: A) {
        viewModel.viewModelScope.launch { channel.send(event) }
    }

    /**
     * Sends at once; returns false when the buffer is full.
     */
    fun trySend(action: A): Boolean = channel.trySend(action).isSuccess

    override suspend fun collect(collector: FlowCollector<A>) {
        channel.receiveAsFlow().collect(collector)
    }
}
