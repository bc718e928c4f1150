/*
 * Carries a level's practice content from the repository as a flat sequence of group titles and
 * lessons, each with its own id.
 */
package app.levelcontent

import app.lesson2.LessonType2
import app.lesson2.TopicIcon
import availability.LessonAvailabilityStatus

/**
 * An entry of a level's practice content as the content repository gives it: a conversation
 * group heading its lessons, or a lesson.
 */
sealed class LevelContentEntry {
    /**
     * Lets both kinds of entry be keyed by id without checking which kind an entry is.
     */
    abstract val id: Long

    data class ConversationGroup(
        override val id: Long,
        val title: String
    ) : LevelContentEntry()

    data class Lesson(
        override val id: Long,
        val title: String,
        val subtitle: String?,
        /**
         * The level the lesson comes from, when it is not the selected level.
         */
        val levelNumber: Int?,
        val lessonType: LessonType2,
        val icon: TopicIcon?,
        val availability: LessonAvailabilityStatus
    ) : LevelContentEntry()
}
