/*
 * Drops selected flow values that arrive within a period of the last one let through.
 */
package throttling

import app.di.DateTimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Throttles every value: the mode for flows whose values are all the same kind of request.
 */
object DefaultThrottleMode : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = true
}

/**
 * Lets a value that [appliesTo] selects through only when [periodMillis] have passed since the
 * last such value let through, timed by [dateTimeProvider]; the ones in between are dropped.
 * Values it does not select always pass.
 */
fun <T> Flow<T>.throttle(
    periodMillis: Long,
    dateTimeProvider: DateTimeProvider,
    appliesTo: (T) -> Boolean,
): Flow<T> = flow {
    // Lives inside the flow block, so each collector keeps its own clock. Null lets the first
    // selected value pass.
    var lastEmitted: Long? = null
    collect { value ->
        if (!appliesTo(value)) {
            emit(value)
            return@collect
        }
        val now = dateTimeProvider.now()
        val last = lastEmitted
        // Only values that pass reset the clock. With 1000 ms, values at 0, 400 and 1100 yield 0
        // and 1100.
        if (last == null || now - last >= periodMillis) {
            lastEmitted = now
            emit(value)
        }
    }
}
