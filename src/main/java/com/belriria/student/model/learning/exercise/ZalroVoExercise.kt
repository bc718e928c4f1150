package com.belriria.student.model.learning.exercise

import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage

/**
 * Exercise model fixed to WORD_PUZZLE: a word to spell into the solving field from the given
 * letters. A solving field item with text is a fixed letter; one without is a cell to fill.
 */
data class ZalroVoExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val solvingFieldItems: List<SolvingFieldItem>,
    val potentialAnswers: List<PotentialAnswer>,
) : Exercise(
    id = id,
    type = ExerciseType.WORD_PUZZLE,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
) {
    /**
     * One letter the learner can place, by its id.
     */
    data class PotentialAnswer(
        val id: Long,
        val answer: String,
    )
}
