package app.debounce

import app.di.DateTimeProvider
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * How a burst of events is collapsed into one.
 */
enum class DebounceStrategy {
    /**
     * The last event of a burst goes through, once the timeout has passed without another.
     */
    Default
}

/**
 * The events of [eventFlow] collapsed by [debounceStrategy]: an event goes through when
 * [timeoutMillis] pass without a newer one, so the last of a burst always arrives. The wait runs on
 * the collector's clock; [dateTimeProvider] is the time source the callers hand over.
 */
@OptIn(FlowPreview::class)
fun <T> debounce(
    eventFlow: Flow<T>,
    timeoutMillis: Long,
    debounceStrategy: DebounceStrategy,
    dateTimeProvider: DateTimeProvider,
): Flow<T> = eventFlow.debounce(timeoutMillis)

/**
 * [debounce] as an operator of the flow.
 */
fun <T> Flow<T>.debounce(
    timeoutMillis: Long,
    dateTimeProvider: DateTimeProvider,
    debounceStrategy: DebounceStrategy = DebounceStrategy.Default,
): Flow<T> = debounce(this, timeoutMillis, debounceStrategy, dateTimeProvider)
