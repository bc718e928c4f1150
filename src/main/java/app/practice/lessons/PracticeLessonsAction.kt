/*
 * Each subclass carries just what the screen needs to act on: a sales mode for the sales screen,
 * lesson arguments for a lesson, or the level shown for the level chooser.
 */
package app.practice.lessons

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.user.LevelNameDetails

/**
 * One-shot commands a practice lessons page sends to its screen.
 */
sealed class PracticeLessonsAction {
    /**
     * Sent when a locked lesson is tapped.
     */
    data class ShowSales(val mode: SalesMode) : PracticeLessonsAction()

    /**
     * Carries the lesson arguments the screen hands on when it opens a lesson.
     */
    data class OpenLesson(val lessonArguments: LessonArguments) : PracticeLessonsAction()

    /**
     * Sent when the level dropdown is tapped, with the level currently shown, so the screen can
     * open the level chooser on it.
     */
    data class LevelLoaded(val levelNameDetails: LevelNameDetails) : PracticeLessonsAction()
}
