/*
 * Returns a question item's answer column count as a plain function.
 */
package app.exercise

object AnswerColumnsGetter : Function1<QuestionItem, Int>{
    override operator fun invoke(item: QuestionItem): Int {
        return item.answerColumns
    }
}
