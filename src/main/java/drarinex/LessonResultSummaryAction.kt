/*
 * The objects carry no data, while the classes carry only what the screen needs to act: a star
 * number, a level, a summary or an appearance. Since they are data classes and objects, two
 * actions with the same values compare equal.
 */
package drarinex

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary

/**
 * One-shot commands from the result summary's view model to its screen.
 */
sealed class LessonResultSummaryAction {
    /**
     * The star of this number (from 1) is revealed.
     */
    data class StarReached(val star: Int) : LessonResultSummaryAction()

    data object ThreeStars : LessonResultSummaryAction()

    /**
     * The lesson is left without a summary.
     */
    data object Dismiss : LessonResultSummaryAction()

    /**
     * The lesson ends with the level the placement test recommends as its result.
     */
    data class RecommendedLevel(val level: Int) : LessonResultSummaryAction()

    /**
     * The user progress summary follows, for this result.
     */
    data class ShowSummary(val resultSummary: LessonResultSummary) : LessonResultSummaryAction()

    /**
     * Carries the same enum that the view model also exposes as its appearance state.
     */
    data class SetAppearance(val appearance: LessonResultSummaryAppearance) : LessonResultSummaryAction()

    /**
     * The evaluation arrived: the screen stops waiting for it.
     */
    data object Close : LessonResultSummaryAction()

    /**
     * The share of correct answers shows.
     */
    data object SetLessonProgress : LessonResultSummaryAction()
}
