/*
 * Holds a picture-finder exercise as the shared exercise fields plus a list of answers and one
 * image.
 */
package com.belriria.student.model.learning.exercise

import com.belriria.student.model.core.TargetLanguage
import app.core.model.ExerciseType
import answer.Answer

/**
 * Type is fixed to PICTURE_FINDER, and data-class equality also compares the questions list and
 * the image.
 */
data class PictureFinderExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val questions: List<Answer>,
    val image: Image
): Exercise(
    id = id,
    type = ExerciseType.PICTURE_FINDER,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
