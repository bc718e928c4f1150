/*
 * Holds a quiz exercise as the shared exercise fields plus its text and optional audio.
 */
package com.belriria.student.model.learning.exercise

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType

/**
 * Unlike the other exercise classes, type comes from the caller and passes straight to the base.
 * Audio defaults to null.
 */
data class QuizExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val text: String,
    val audio: Audio? = null
): Exercise(
    id = id,
    type = type,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
