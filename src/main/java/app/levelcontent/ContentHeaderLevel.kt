/*
 * Tells a topic header whether it belongs to a numbered level or to the bonus content.
 */
package app.levelcontent

/**
 * What a topic header belongs to: a topic of the user's level, or the bonus content.
 */
sealed class ContentHeaderLevel {
    data class LevelInfo(val level: Int) : ContentHeaderLevel()

    object BonusContent : ContentHeaderLevel()
}
