/*
 * Holds a pronunciation exercise built around one expression. It also implements HasExpression, so
 * it can be used wherever that interface is expected.
 */
package com.belriria.student.model.learning.exercise

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression
import app.core.model.ExerciseType
import kk.HasExpression

/**
 * The base type is fixed to PRONUNCIATION, while the expression parameter fulfils the overridden
 * expression member.
 */
data class PronunciationExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    override val expression: Expression
): Exercise(
    id = id,
    type = ExerciseType.PRONUNCIATION,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
), HasExpression
