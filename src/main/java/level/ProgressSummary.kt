package level

/**
 * The numbers of the learn tab's header: the level's title, the lessons done out of [total], and
 * the completed and remaining counts beside the level and streak icons.
 */
data class ProgressSummary(
    val title: String,
    val progress: Int,
    val total: Int,
    val completed: Int,
    val remaining: Int
)
