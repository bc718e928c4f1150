package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage

/**
 * The YouTube chooser exercise, type YOUTUBE_CHOOSER: a video, cued by the screen's player once
 * the exercise is loaded, and the answers one of which is picked about it.
 */
data class ElviRenExercise(
    override val id: Long,
    override val instructions: String,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,

    val potentialAnswers: List<Answer>,
    val video: YouTubeVideo?
): Exercise(
    id = id,
    type = ExerciseType.YOUTUBE_CHOOSER,
    instructions = instructions,
    targetLanguage = targetLanguage,
    sessionId = sessionId
)
