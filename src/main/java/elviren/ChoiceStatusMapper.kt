/*
 * map is pure: equal inputs always give the same status, so the list can be rebuilt on every
 * change.
 */
package elviren

import evaluation.EvaluationResult

/**
 * The status of an answer card from the learner's choice and the evaluation: unchosen cards keep
 * the default, the chosen one is selected until the verdict marks it correct or incorrect.
 */
object ChoiceStatusMapper {
    fun map(answerId: Long, selectedAnswerId: Long?, evaluation: EvaluationResult?, defaultStatus: ChoiceStatus): ChoiceStatus = when {
        // answerId is never null, so with nothing chosen every card gets defaultStatus.
        answerId != selectedAnswerId -> defaultStatus
        evaluation == null -> ChoiceStatus.SELECTED
        evaluation.isCorrect -> ChoiceStatus.CORRECT
        else -> ChoiceStatus.INCORRECT
    }
}
