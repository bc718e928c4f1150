package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression

/**
 * WHAT_IS_ON_THE_PICTURE or its _TRANSLATE variant: the learner picks the answer naming the
 * expression's picture. The type is passed in, so one class serves both.
 */
data class WhatIsOnThePictureExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val expression: Expression,
    override val potentialAnswers: List<Answer>?,
) : ImageDescriptorExercise(id, type, instructions, targetLanguage, sessionId, expression, potentialAnswers)
