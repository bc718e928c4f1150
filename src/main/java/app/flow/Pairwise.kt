/*
 * A Flow operator that pairs each collected value with the one collected before it.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each value with the one before it; the first value, having none, comes paired with itself.
 */
fun <T> Flow<T>.pairwise(): Flow<Pair<T, T>> = flow {
    // Holds a private sentinel rather than null, so a flow whose first value is null still pairs
    // that value with itself. For 1, 2, 3 the output is (1,1), (1,2), (2,3).
    var previous: Any? = NONE
    collect { value ->
        @Suppress("UNCHECKED_CAST")
        emit((if (previous === NONE) value else previous as T) to value)
        previous = value
    }
}

private val NONE = Any()
