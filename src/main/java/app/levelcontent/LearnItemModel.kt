/*
 * Models every row of the level content lists as one sealed type, so that a single adapter can
 * bind each subtype to its own layout. Most rows carry an isLoading flag for placeholder rows
 * shown before data arrives. Lesson rows add lock state, score, completion and divider settings,
 * which decide how each row is drawn and whether a tap is taken. Rows that appear once per list
 * use a fixed id instead of one passed in, and rely on their type to be told apart.
 */
package app.levelcontent

import app.lesson2.LessonType2
import app.lesson2.TopicIcon
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import lessonprogress.LessonCompletionState
import lessonprogress.LessonProgress

/**
 * One row of a level content list: the learn tab's level and the practice lesson pages. Each row
 * has an id, unique within its row type; the diff callback matches rows by id and type together.
 */
sealed class LearnItemModel {
    /**
     * An id only needs to differ within one subtype. A lesson and a group header may both have the
     * number 7 and still be two rows, because their types are compared as well.
     */
    abstract val id: Long

    /**
     * The header of a topic (or of the bonus lessons) with its illustration and how many of its
     * lessons are done. The counts are null when the level does not list the topic.
     */
    data class ContentHeaderItem(
        override val id: Long,
        val isLoading: Boolean = false,
        val title: String,
        val description: String?,
        val completedLessons: Int?,
        val totalLessons: Int?,
        val icon: TopicIcon,
        /**
         * Null on the loading placeholder.
         */
        val levelInfo: ContentHeaderLevel?
    ) : LearnItemModel()

    /**
     * The title over a group of lessons of a topic.
     */
    data class LessonGroupItem(
        override val id: Long,
        val isLoading: Boolean = false,
        val title: String,
        val subTitle: String,
        val lessonGroupNumber: Int
    ) : LearnItemModel()

    /**
     * One lesson row. A row whose progress has not loaded yet ([isNotCompleted]) is shown locked
     * and ignores clicks; a loading placeholder ([isLoading]) ignores clicks too.
     */
    data class LessonItem(
        override val id: Long,
        val isLoading: Boolean = false,
        val title: String,
        /**
         * The second line under the title: the lesson's own title from its progress, else its
         * subtitle.
         */
        val customTitle: String? = null,
        val lessonType: LessonType2,
        val isLocked: Boolean = false,
        val isNotCompleted: Boolean = false,
        val score: Int? = null,
        val completionStatus: LessonCompletionState = LessonCompletionState.NOT_COMPLETED,
        /**
         * Set while the lock icon of a tapped locked lesson plays its animation.
         */
        val showLockIconAnimation: Boolean = false,
        val dividerVisibility: DividerVisibility = DividerVisibility.SHOW_NONE,
        /**
         * Set only on the lesson to continue with.
         */
        val continueType: ContinueType? = null,
        /**
         * The exam a locked public administration exam lesson requires.
         */
        val exam: LessonProgress.Exam? = null,
        /**
         * The level a practice lesson belongs to, shown when it is not the selected level.
         */
        val levelNumber: Int? = null,
        val icon: TopicIcon? = null
    ) : LearnItemModel()

    /**
     * The last row of a level, moving the user on to the next level once it is unlocked.
     */
    data class NextLevelItem(
        override val id: Long,
        val title: String,
        val description: String,
        val isLocked: Boolean
    ) : LearnItemModel()

    /**
     * The level picker at the top of a practice lessons page.
     */
    data class LevelDropdownItem(val levelNameDetails: LevelNameDetails) : LearnItemModel() {
        // The picker appears once per page, so it uses the shared constant id rather than one from
        // the data. A new level name therefore arrives as a change to the same row rather than as
        // a new row.
        override val id: Long get() = LOADING_ID.toLong()
    }

    /**
     * The title over a group of conversation lessons.
     */
    data class ConversationGroupItem(
        override val id: Long,
        val isLoading: Boolean = false,
        val title: String
    ) : LearnItemModel()

    /**
     * Shown instead of the lessons when the selected level has none of this page's type.
     */
    data class EmptyLessonItem(val screenType: PracticeLessonsType) : LearnItemModel() {
        /**
         * Uses the same constant id as the picker. The two are still told apart by their types, so
         * both can sit in one list.
         */
        override val id: Long get() = LOADING_ID.toLong()
    }
}
