package app.learning.timer

/**
 * Times of the learning timer at the last sync, in seconds: the learning time left, and the time
 * until it refills once used up.
 */
data class LearnTabsUiState(
    val remainingSeconds: Long,
    val secondsUntilRefill: Long,
)
