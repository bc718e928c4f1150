package stats

/**
 * The learning statistics of the profile, one value for each ProfileStatType row.
 */
data class LearningStats(
    /**
     * Minutes spent learning in the app.
     */
    val timeSpentInApp: Int,
    val stars: Int,
    /**
     * Days in a row with at least one finished lesson.
     */
    val streak: Int,
)
