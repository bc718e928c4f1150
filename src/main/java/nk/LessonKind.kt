/*
 * Maps a lesson to its type, and a lesson type to the setting key that records that its intro was
 * shown. Only the eight listed types have a key; every other type maps to null, so no intro is
 * tracked for it.
 */
package nk

import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.Lesson
import usersettings.SettingKey

/**
 * The kind of lesson whose intro is shown once: its type.
 */
fun Lesson.toLessonKind(): LessonType = type

/**
 * The setting that remembers the intro of this kind of lesson was shown; null for the kinds that
 * have no intro.
 */
fun settingKeyOf(kind: LessonType): SettingKey? = when (kind) {
    // The else branch makes the when total, so a LessonType added later maps to null until it gets
    // a branch here.
    LessonType.CHAT_BOT -> SettingKey.CHATBOT_LESSON_INTRO_SHOWN
    LessonType.PRONUNCIATION -> SettingKey.PRONUNCATION_LESSON_INTRO_SHOWN
    LessonType.EXPRESSION_LEARNER -> SettingKey.EXPRESSION_LEARNER_INTRO_SHOWN
    LessonType.GRAMMAR -> SettingKey.GRAMMAR_LESSON_INTRO_SHOWN
    LessonType.CHECKPOINT -> SettingKey.CHECKPOINT_LESSON_INTRO_SHOWN
    LessonType.WEEKLY -> SettingKey.WEEKLY_LESSON_INTRO_SHOWN
    LessonType.BONUS_LESSON -> SettingKey.BONUS_LESSON_INTRO_SHOWN
    LessonType.PLACEMENT_TEST -> SettingKey.PLACEMENT_TEST_INTRO_SHOWN
    else -> null
}
