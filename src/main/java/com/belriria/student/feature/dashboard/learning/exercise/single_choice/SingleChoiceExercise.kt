/*
 * Provides the shared shape of single-choice exercises by adding optional text, optional audio and
 * a question list on top of Exercise.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Exercise
import app.core.model.ExerciseType
import app.exercise.Question

/**
 * Subclasses redeclare text, audio and questions with override, so each may narrow their
 * nullability.
 */
abstract class SingleChoiceExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    open val text: String? = null,
    open val audio: Audio? = null,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val questions: List<Question>,
) : Exercise(
    id,
    type,
    instructions,
    targetLanguage,
    sessionId
)
