package level

import app.languagelevel.LanguageLevel

/**
 * A level as the learn tab and the study plan show it: its topics with how many of their lessons
 * are done, where the user continues, whether the level is open yet, and the progress shown in
 * the header.
 */
data class LevelInfo(
    val level: LanguageLevel,
    val topics: List<Topic>,
    /**
     * The item the user continues with; the learn tab marks the lesson with this id.
     */
    val currentTopic: Topic,
    /**
     * False while the level is still closed to the user; the next level row stays locked.
     */
    val isUnlocked: Boolean,
    val details: ProgressDetails
) {
    /**
     * A topic of the level and its lesson counts.
     */
    data class Topic(
        val id: Long,
        val completedLessons: Int,
        val totalLessons: Int
    )
}
