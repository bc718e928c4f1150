package elviren

import answer.Answer

/**
 * An answer as a list item, with the status it is drawn in. The id is the answer's id unless
 * another one is given.
 */
data class AnswerItem(
    val status: ChoiceStatus,
    val answer: Answer,
    val id: Long = answer.id,
)
