package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.expression.Expression

/**
 * Shared base of the exercises built around one expression shown as a card: the expression, and
 * the answers to choose from, if the type has any.
 */
abstract class ImageDescriptorExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val expression: Expression,
    /**
     * Null for types without answer cards.
     */
    open val potentialAnswers: List<Answer>?,
) : Exercise(id, type, instructions, targetLanguage, sessionId)
