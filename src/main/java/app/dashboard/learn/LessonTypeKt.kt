/*
 * Maps each LessonType2 value onto the model's LessonType; the when has no else branch, so a new
 * LessonType2 value fails to compile until mapped here.
 */
package app.dashboard.learn

import app.lesson2.LessonType2
import com.belriria.student.model.core.LessonType

fun LessonType2.toLessonType(): LessonType {
    return when(this) {
        LessonType2.CHAT_BOT -> LessonType.CHAT_BOT
        LessonType2.EXPRESSION_LEARNER -> LessonType.EXPRESSION_LEARNER
        LessonType2.GRAMMAR -> LessonType.GRAMMAR
        LessonType2.CHECKPOINT -> LessonType.CHECKPOINT
        // AUDIO and VIDEO both become AUDIO_VIDEO_LESSON, so the mapping cannot be reversed.
        LessonType2.AUDIO -> LessonType.AUDIO_VIDEO_LESSON
        LessonType2.VIDEO -> LessonType.AUDIO_VIDEO_LESSON
        LessonType2.BONUS -> LessonType.BONUS_LESSON
        LessonType2.PRONUNCIATION -> LessonType.PRONUNCIATION
        LessonType2.PA_EXAM_FOR_TOPIC -> LessonType.PA_EXAM_FOR_TOPIC
        LessonType2.PA_EXAM_FOR_LEVEL -> LessonType.PA_EXAM_FOR_LEVEL
    }
}
