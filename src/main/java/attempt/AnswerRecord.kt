package attempt

/**
 * One answer of a single-choice solution: the question or slot it answers and the answer the
 * learner picked for it. Exercises with a single question send -1 as the first id.
 */
data class AnswerRecord(
    val exercisePotentialAnswerId: Long,
    val myAnswerId: Long,
)
