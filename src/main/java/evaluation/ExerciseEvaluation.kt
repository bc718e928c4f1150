package evaluation

import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.lesson.LessonContentComponent

/**
 * The server's verdict on a solution given gap by gap (fill the gap, drag and drop): the shared
 * verdict fields and one evaluated choice per gap.
 */
data class ExerciseEvaluation(
    override val exerciseId: Long,
    override val isCorrect: Boolean,
    override val solution: String?,
    override val translatedSolution: String?,
    override val grammarHelper: List<LessonContentComponent>?,
    override val solutionAudio: Audio?,
    override val isRepeatable: Boolean,
    val attemptChoices: List<AttemptChoice>,
) : EvaluationResult {

    /**
     * The verdict on one gap, by the gap's index.
     */
    data class AttemptChoice(
        val id: Long,
        val isCorrect: Boolean,
    )
}
