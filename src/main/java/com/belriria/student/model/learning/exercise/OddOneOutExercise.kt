/*
 * Holds an odd-one-out exercise as the shared exercise fields plus a list of candidate answers.
 */
package com.belriria.student.model.learning.exercise

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType
import answer.Answer

/**
 * The base type is fixed to ODD_ONE_OUT, so no caller can pass a mismatched type.
 */
data class OddOneOutExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val potentialAnswers: List<Answer>
): Exercise(
    id = id,
    type = ExerciseType.ODD_ONE_OUT,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
