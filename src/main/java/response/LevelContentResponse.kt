/*
 * A Gson model of a level's flat list of rows, plus the extension that turns each row into a
 * LessonListItem. The row's type string decides which kind of item it becomes.
 */
package response

import app.lesson2.LessonListItem
import app.lesson2.LessonType2
import app.lesson2.TopicIcon
import availability.LessonAvailabilityStatus
import com.google.gson.annotations.SerializedName

/**
 * The rows of a level as the server lists them, in order: each topic, its lesson groups and their
 * lessons, the bonus lessons, then the next level.
 */
data class LevelContentResponse(
    @SerializedName("items")
    val items: List<Item>,
) {
    /**
     * One row; [type] is topic, lesson_group, bonus_group, lesson or next_level, and the fields
     * that type does not use are null.
     */
    data class Item(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: Long,
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("icon") val icon: TopicIcon?,
        @SerializedName("group_number") val groupNumber: Int?,
        @SerializedName("lesson_type") val lessonType: LessonType2?,
        /**
         * Whether the user may open the lesson; on lesson rows only.
         */
        @SerializedName("availability") val availability: LessonAvailabilityStatus?,
    )
}

/**
 * Each branch reads only the fields its type needs and asserts them with !!. So a topic without an
 * icon, a lesson group without group_number or a lesson without lesson_type throws a
 * NullPointerException. A missing subtitle becomes an empty string for groups and the next level,
 * but stays null for topics and lessons. An unknown type throws IllegalStateException from
 * error(). availability is never read here.
 */
fun LevelContentResponse.Item.toLessonListItem(): LessonListItem = when (type) {
    "topic" -> LessonListItem.Topic(id, title, subtitle, icon!!)
    "lesson_group" -> LessonListItem.LessonGroup(id, title, subtitle.orEmpty(), groupNumber!!)
    "bonus_group" -> LessonListItem.BonusLessonsGroup(id, title, subtitle.orEmpty())
    "lesson" -> LessonListItem.LessonData(id, title, subtitle, lessonType!!)
    "next_level" -> LessonListItem.NextLevel(id, title, subtitle.orEmpty())
    else -> error("Unknown level content row type $type")
}
