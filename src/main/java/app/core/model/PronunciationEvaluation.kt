package app.core.model

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import kk.SpokenResult

/**
 * The server's verdict on a spoken answer, with the text it heard.
 */
data class PronunciationEvaluation(
    override val exerciseId: Long,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    override val solutionAudio: Audio?,
    override val isRepeatable: Boolean,
    override val spokenText: String?,
) : SpokenResult
