/*
 * Display model for one question card; answerColumns sets its answer grid's span count.
 */
package app.exercise

import app.core.model.HasLongId
import elviren.AnswerItem

data class QuestionItem(
    override val id: Long,
    val question: String,
    val answers: List<AnswerItem>,
    val answerColumns: Int,
): HasLongId
