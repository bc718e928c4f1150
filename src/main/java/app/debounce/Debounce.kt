package app.debounce

import app.di.DateTimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * How a burst of events is collapsed into one.
 */
enum class DebounceStrategy {
    /**
     * The first event of a burst goes through at once; the ones within the timeout after it are
     * dropped.
     */
    Default
}

/**
 * The events of [eventFlow] collapsed by [debounceStrategy]: an event goes through when
 * [timeoutMillis] have passed, on [dateTimeProvider]'s clock, since the last one that went through.
 */
fun <T> debounce(
    eventFlow: Flow<T>,
    timeoutMillis: Long,
    debounceStrategy: DebounceStrategy,
    dateTimeProvider: DateTimeProvider,
): Flow<T> {
    var lastEmitted: Long? = null
    return eventFlow.filter {
        val now = dateTimeProvider.now()
        (lastEmitted.let { it == null || now - it >= timeoutMillis }).also { passes -> if (passes) lastEmitted = now }
    }
}

/**
 * [debounce] as an operator of the flow.
 */
fun <T> Flow<T>.debounce(
    timeoutMillis: Long,
    dateTimeProvider: DateTimeProvider,
    debounceStrategy: DebounceStrategy = DebounceStrategy.Default,
): Flow<T> = debounce(this, timeoutMillis, debounceStrategy, dateTimeProvider)
