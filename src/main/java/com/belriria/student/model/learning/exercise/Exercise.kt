package com.belriria.student.model.learning.exercise

import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage

/**
 * Fields every exercise carries, whatever its type: its id, its type, the instruction shown above
 * it, the language it practises and the session its answers are evaluated in. Subclasses override
 * the fields and add what their type needs.
 */
abstract class Exercise(
    open val id: Long,
    open val type: ExerciseType,
    open val instructions: String,
    open val targetLanguage: TargetLanguage,
    open val sessionId: String,
)
