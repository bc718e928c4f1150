/*
 * Passes events through one shared flow with no replay: post emits, subscribe filters by class and
 * collects.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.reflect.KClass

/**
 * App-wide events between view models: an event reaches the subscribers of its type that are
 * collecting when it is posted.
 */
class EventBus {

    /**
     * The extra buffer lets post return without waiting for slow subscribers until 64 events are
     * pending; with no subscriber an event is simply dropped.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    suspend fun post(event: Any) {
        events.emit(event)
    }

    /**
     * Suspends for as long as the caller's coroutine runs, handing each event of the given type
     * to onEvent.
     */
    suspend fun <T : Any> subscribe(type: KClass<T>, onEvent: suspend (T) -> Unit) {
        events.filterIsInstance(type).collect { onEvent(it) }
    }

    suspend inline fun <reified T : Any> subscribe(noinline onEvent: suspend (T) -> Unit) {
        subscribe(T::class, onEvent)
    }
}
