package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage

/**
 * Exercise model fixed to MATCH_THE_PAIRS: each fixed item is paired with one of the potential
 * answers; the solution sends, per fixed item, the answer placed beside it.
 */
data class MatchThePairsExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val fixExerciseItems: List<Answer>,
    val potentialAnswers: List<Answer>,
) : Exercise(
    id = id,
    type = ExerciseType.MATCH_THE_PAIRS,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
