package expression.statistics

import availability.LessonAvailabilityStatus
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory

/**
 * What the practice words page shows: the three expression counters, the vocabulary strength and
 * the categories.
 */
data class ExpressionStatistics(
    /**
     * Expressions the user has learnt to recognise.
     */
    val passiveLearnt: Int,
    /**
     * Expressions the user has learnt to produce.
     */
    val activeLearnt: Int,
    /**
     * Expressions the user has marked as favourite.
     */
    val favorite: Int,
    /**
     * Whether the passive expressions lesson may be started; LOCKED sends the user to sales.
     */
    val passiveLessonStatus: LessonAvailabilityStatus,
    /**
     * Vocabulary strength from 0 to 1; at 1 there is nothing left to practise.
     */
    val progress: Float,
    /**
     * The expression learnt last, or null when there is none yet.
     */
    val lastLearnedExpression: Expression?,
    val categories: List<ExpressionCategory>,
)
