/*
 * Models a single-choice listening exercise whose type defaults to MULTIPLE_CHOICE_LISTENING and
 * whose text and audio are both required, forwarding every field unchanged to
 * SingleChoiceExercise.
 */
package com.belriria.student.feature.dashboard.learning.exercise.single_choice

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Audio
import app.core.model.ExerciseType
import app.exercise.Question

/**
 * Non-null text and audio here narrow the nullable properties declared on the base class.
 */
data class MultipleChoiceListeningExercise(
    override val id: Long,
    override val type: ExerciseType = ExerciseType.MULTIPLE_CHOICE_LISTENING,
    override val instructions: String,
    override val text: String,
    override val audio: Audio,
    override val targetLanguage: TargetLanguage,
    override val sessionId: String,
    override val questions: List<Question>
) : SingleChoiceExercise(
    id,
    type,
    instructions,
    text,
    audio,
    targetLanguage,
    sessionId,
    questions
)
