/*
 * Orders answer records by where their potential-answer id sits in the given list; an unlisted id
 * gets indexOf's -1 and sorts first.
 */
package app.exercise

import attempt.AnswerRecord

class AnswerOrderComparator(private val ids: List<Long>) : Function2<AnswerRecord, AnswerRecord, Int> {
    override fun invoke(a: AnswerRecord, b: AnswerRecord): Int {
        val indexA = ids.indexOf(a.exercisePotentialAnswerId)
        val indexB = ids.indexOf(b.exercisePotentialAnswerId)
        return indexA.compareTo(indexB)
    }

}
