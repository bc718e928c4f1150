/*
 * Data class for a single-choice exercise whose type defaults to TRUE_OR_FALSE. It overrides every
 * property and hands each one unchanged to the SingleChoiceExercise constructor.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import app.core.model.ExerciseType
import app.exercise.Question

/**
 * Callers must supply id, instructions, targetLanguage, sessionId and questions; text and audio
 * default to null.
 */
data class TrueOrFalseExercise(
    override val id: Long,
    override val type: ExerciseType = ExerciseType.TRUE_OR_FALSE,
    override val instructions: String,
    override val text: String? = null,
    override val audio: Audio? = null,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val questions: List<Question>
) : SingleChoiceExercise(
    id = id,
    type = type,
    instructions = instructions,
    text = text,
    audio = audio,
    targetLanguage = targetLanguage,
    sessionId = sessionId,
    questions = questions
) {

}
