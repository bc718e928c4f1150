package attempt

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent
import evaluation.EvaluationResult

/**
 * The server's evaluation of a single-choice solution: the shared verdict fields, plus, per
 * question, whether the chosen answer was correct.
 */
data class ExerciseAttempt(
    override val exerciseId: Long,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    override val solutionAudio: Audio?,
    override val isRepeatable: Boolean,
    /**
     * Null when the server sent no per-question verdicts.
     */
    val choices: List<Choice>?,
) : EvaluationResult {

    /**
     * The verdict on the answer chosen for one question.
     */
    data class Choice(
        val questionId: Long,
        val isCorrect: Boolean,
    )
}
