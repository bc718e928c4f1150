package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression

/**
 * Exercise model fixed to TRUE_OR_FALSE_PICTURE: the learner says whether the expression matches
 * its picture, choosing between the true and false answers.
 */
data class TrueOrFalsePictureExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val expression: Expression,
    override val potentialAnswers: List<Answer>?,
) : ImageDescriptorExercise(
    id,
    ExerciseType.TRUE_OR_FALSE_PICTURE,
    instructions,
    targetLanguage,
    sessionId,
    expression,
    potentialAnswers
)
