package com.belriria.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Parcelable
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.user.User
import kotlinx.parcelize.Parcelize

/**
 * The evaluation of a finished lesson: whether it passed, the stars and XP it earned, the skills it
 * trained and expressions it taught, and the user as the server updated them. Every field has a
 * default, so an empty summary stands in until the evaluation arrives. Parcelable, so it travels
 * on to the user progress summary as its argument.
 */
@Parcelize
data class LessonResultSummary(
    val isPassed: Boolean = false,
    val user: User? = null,
    /**
     * Share of correct solutions, 0 to 100.
     */
    val solutionPercentage: Int? = null,
    /**
     * The level a placement test recommends.
     */
    val recommendedLevel: Int? = null,
    val actualReachedStars: Int? = null,
    val collectedXP: Int = 0,
    val skillTypes: List<SkillType>? = null,
    val learnedExpressions: List<Expression>? = null,
    val showInAppReview: Boolean = false,
    /**
     * An offer to show after the summary; null when there is none.
     */
    val salesInfo: SalesInfo? = null,
) : Parcelable {
    /**
     * A skill the lesson trained: key is speaking, listening, vocabulary, reading or writing.
     */
    @Parcelize
    data class SkillType(val key: String, val name: String) : Parcelable
}
