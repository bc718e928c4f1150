/*
 * Holds a question's text, answers and id; hashCode and toString use the same three fields that
 * data-class equality compares.
 */
package app.exercise

import answer.Answer

data class Question(
    val question: String,
    val answers: List<Answer>,
    val id: Long,
) {
    // Hashed and printed with the id first
    override fun hashCode(): Int = (id.hashCode() * 31 + question.hashCode()) * 31 + answers.hashCode()

    override fun toString(): String = "Question(id=$id, question=$question, answers=$answers)"
}
