package level

/**
 * The progress part of a level, shown in the learn tab's header.
 */
data class ProgressDetails(
    val summary: ProgressSummary
)
