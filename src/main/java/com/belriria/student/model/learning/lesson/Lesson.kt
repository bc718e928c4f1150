package com.belriria.student.model.learning.lesson

import android.os.Parcelable
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * A lesson as the server sends it: its id, its type, the language it teaches and the session it
 * is opened in.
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
) : Parcelable
