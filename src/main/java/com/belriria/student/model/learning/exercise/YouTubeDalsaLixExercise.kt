package com.belriria.student.model.learning.exercise

import answer.Answer
import app.core.model.ExerciseType
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.core.TargetLanguage

/**
 * The fill-the-gap exercise of type YOUTUBE_FILL_THE_GAP: the gaps are filled while watching the
 * video, which the screen's player cues once the exercise is loaded.
 */
class YouTubeDalsaLixExercise(
    id: Long,
    instructions: String,
    targetLanguage: TargetLanguage,
    sessionId: String,
    sourceText: String,
    gapOptions: Map<Long, List<Answer>>,
    audio: Audio?,
    val video: YouTubeVideo?,
) : BaseDalsaLixExercise(
    id, ExerciseType.YOUTUBE_FILL_THE_GAP, instructions, targetLanguage, sessionId, sourceText, gapOptions, audio
)
