/*
 * Modes of the learning timer, one at a time: stopped, spending time, or refilling.
 */
package app.learning.timer

/**
 * What the learning timer is doing: paused, counting the learning time down, or waiting for the
 * learning time to refill.
 */
enum class HudUiState {
    PAUSED,
    BURN_LEARNING_TIME,
    WAIT_TO_REFILL_LEARNING_TIME,
}
