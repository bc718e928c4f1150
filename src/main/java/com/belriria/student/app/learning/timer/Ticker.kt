/*
 * Counts seconds with a cold flow that never completes: each collection runs its own loop from 0
 * until its collector is cancelled.
 */
package com.belriria.student.app.learning.timer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A clock for countdowns: each listener gets the seconds elapsed since it started listening, 0 at
 * once and then one more every second.
 */
class Ticker {
    fun listen(): Flow<Long> = flow {
        var elapsed = 0L
        while (true) {
            emit(elapsed++)
            delay(1000)
        }
    }
}
