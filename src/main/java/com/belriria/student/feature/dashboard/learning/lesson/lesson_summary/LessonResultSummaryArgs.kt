package com.belriria.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Parcelable
import com.belriria.student.model.core.LessonType
import kotlinx.parcelize.Parcelize

/**
 * What the result summary evaluates: the finished lesson's session and type, the points the user
 * reached, the result codes of the answers, the goals reached before this session and the
 * assignment the lesson was opened from.
 */
@Parcelize
data class LessonResultSummaryArgs(
    val lessonType: LessonType,
    val sessionId: String,
    val progression: Int?,
    val resultCodes: Set<String> = emptySet(),
    val previousReachedGoals: Int? = null,
    val assignmentId: Long? = null,
) : Parcelable
