/*
 * The ten lesson kinds a level's content list can hold, from chatbot lessons to two exam kinds,
 * one per topic and one per level.
 */
package app.lesson2

/**
 * The kind of a lesson as the level content lists it. Audio and video lessons are told apart here
 * but open as one lesson type; toLessonType() maps each value to the type a lesson screen opens.
 */
enum class LessonType2 {
    CHAT_BOT,
    EXPRESSION_LEARNER,
    GRAMMAR,
    CHECKPOINT,
    AUDIO,
    VIDEO,
    BONUS,
    PRONUNCIATION,
    PA_EXAM_FOR_TOPIC,
    PA_EXAM_FOR_LEVEL,
}
