package com.belriria.student.model.learning.lesson

import android.os.Parcelable
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize
import lessonitem.LessonItem

/**
 * A lesson as the server sends it: its id, its type, the language it teaches, the session it is
 * opened in and its items.
 */
@Parcelize
data class Lesson(
    val id: Long,
    val type: LessonType,
    val targetLanguage: TargetLanguage,
    /**
     * The session this opening of the lesson belongs to; its evaluation is sent under it.
     */
    val sessionId: String,
    /**
     * The lesson's exercises, in the order they are shown.
     */
    val items: List<LessonItem> = emptyList(),
    /**
     * What the lesson teaches before its exercises, when it has content.
     */
    val content: LessonContent? = null,
    /**
     * A chatbot lesson's conversation, which it shows instead of items; null for the others.
     */
    val chatbot: Chatbot? = null,
) : Parcelable
