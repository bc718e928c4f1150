package com.belriria.student.feature.dashboard.learning.chatbot

import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * A chatbot conversation of a lesson: the partner the user talks to, the goals to reach and the
 * language spoken. Parcelable, so it travels as the chatbot and speed dialog navigation argument.
 */
@Parcelize
data class Chatbot(
    /**
     * The lesson whose conversation this is, and the session it is held under: the chatbot
     * service keeps the conversation under both.
     */
    val lessonId: Long,
    val sessionId: String,
    /**
     * The conversation partner's avatar, shown in the header and beside bot messages.
     */
    val partnerImageUri: String?,
    /**
     * The goals in the order they are listed; the tutorial names the first three.
     */
    val goals: List<ChatbotGoal>,
    /**
     * The language the conversation is held in; it picks the speed dialog's sample text.
     */
    val targetLanguage: TargetLanguage,
    /**
     * The language tag handed to speech recognition when the user records an answer.
     */
    val languageCode: String,
    /**
     * The vocabulary lesson that prepares this conversation, or null when it has none; the lesson
     * menu offers it only when present.
     */
    val vocabularyLessonId: Long?,
) : Parcelable
