/*
 * Defines the closed set of row kinds for a lesson list: next level, topic, lesson group, bonus
 * group and lesson. Each kind carries a Long id that it passes up to the sealed parent, so a when
 * over LessonListItem can be exhaustive.
 */
package app.lesson2

sealed class LessonListItem(open val id: Long) {

    data class NextLevel(override val id: Long, val title: String, val subTitle: String) : LessonListItem(id)

    data class Topic(
        override val id: Long,
        val title: String,
        val subTitle: String?,
        val levelContentHeaderIcon: TopicIcon
    ) : LessonListItem(id)

    data class LessonGroup(override val id: Long, val title: String, val subTitle: String, val lessonGroupNumber: Int) : LessonListItem(id)

    data class BonusLessonsGroup(override val id: Long, val title: String, val subTitle: String) : LessonListItem(id)

    data class LessonData(override val id: Long, val title: String, val subTitle: String?, val lessonType: LessonType2) : LessonListItem(id)
}
