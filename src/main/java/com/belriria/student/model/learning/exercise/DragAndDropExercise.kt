package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage

/**
 * Exercise model fixed to DRAG_AND_DROP: the answers to put in order, and the audio to listen to,
 * if the exercise has one.
 */
data class DragAndDropExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val potentialAnswers: List<Answer>,
    val audio: Audio?,
) : Exercise(
    id = id,
    type = ExerciseType.DRAG_AND_DROP,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
