package com.belriria.student.feature.dashboard.learning.lesson.lesson_content

import android.os.Parcelable
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType
import kotlinx.parcelize.Parcelize

/**
 * What the lesson screen opens: the lesson (none for a placement test or an expression practice,
 * which the server picks) and its type, and where it was opened from. Parcelable, so it travels
 * as the lesson activity's navigation argument.
 */
@Parcelize
data class LessonArguments(
    val lessonId: Long? = null,
    val lessonType: LessonType,
    /**
     * A DKT lesson made for the app rather than for the web.
     */
    val isForApp: Boolean = false,
    /**
     * The expressions an expression practice is built from.
     */
    val expressionListType: ExpressionListType? = null,
    /**
     * When the practice lessons were last updated; the server builds the same set for the same
     * time.
     */
    val lessonsUpdatedAt: Long? = null,
    /**
     * The assignment the lesson was opened from; its result counts for that assignment.
     */
    val assignmentId: Long? = null,
    val title: String? = null,
    /**
     * The lesson's place in the learn list.
     */
    val position: Int? = null,
    /**
     * When the lesson locks, in epoch milliseconds.
     */
    val lockDate: Long? = null,
) : Parcelable
