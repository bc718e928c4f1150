package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.model.core.TargetLanguage

/**
 * Exercise model of the fill-the-gap types (plain, shared and unique exam variants): the text with
 * its gaps, the options offered for each gap by the gap's index, and the audio to listen to, if the
 * exercise has one. In the shared variants one option may fill any gap.
 */
open class BaseDalsaLixExercise(
    override val id: Long,
    override val type: ExerciseType,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    open val sourceText: String,
    open val gapOptions: Map<Long, List<Answer>>,
    open val audio: Audio?,
) : Exercise(id, type, instructions, targetLanguage, sessionId)
