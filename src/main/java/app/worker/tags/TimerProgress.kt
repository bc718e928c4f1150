package app.worker.tags

/**
 * How far the user is through the lesson, shown by the bar under the lesson's toolbar: progress
 * steps done out of max.
 */
data class TimerProgress(val progress: Int, val max: Int)
