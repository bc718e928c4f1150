/*
 * Lessons and placement tests both carry LessonArguments but are separate types, so the screen can
 * start each in its own way.
 */
package app.subscription2

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode

/**
 * One-off events of the study plan screen.
 */
sealed class StudyPlanAction {
    /**
     * Carries the mode the sales screen opens with.
     */
    data class ShowSales(val mode: SalesMode) : StudyPlanAction()

    data class StartLesson(val arguments: LessonArguments) : StudyPlanAction()

    /**
     * Holds the arguments for the placement test, kept apart from StartLesson.
     */
    data class StartPlacementTest(val arguments: LessonArguments) : StudyPlanAction()

    /**
     * The plan's animation starts again from the beginning.
     */
    data object AnimationRestarted : StudyPlanAction()

    /**
     * The user is sent on to the time-traveller flow instead of the dashboard.
     */
    data object UnknownTimeTraveller : StudyPlanAction()

    /**
     * Leaves the study plan for the dashboard.
     */
    data object Default : StudyPlanAction()
}
