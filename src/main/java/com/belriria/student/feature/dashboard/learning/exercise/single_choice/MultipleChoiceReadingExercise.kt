/*
 * Models a single-choice reading exercise whose type defaults to MULTIPLE_CHOICE_READING and which
 * takes no audio.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType
import app.exercise.Question

/**
 * The base constructor gets null for audio, so code reading the inherited audio property sees
 * null.
 */
data class MultipleChoiceReadingExercise(
    override val id: Long,
    override val type: ExerciseType = ExerciseType.MULTIPLE_CHOICE_READING,
    override val instructions: String,
    override val text: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val questions: List<Question>
) : SingleChoiceExercise(
    id,
    type,
    instructions,
    text,
    null,
    targetLanguage,
    sessionId,
    questions
)
