package com.belriria.student.feature.dashboard.level_chooser

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.user.LevelNameDetails

/**
 * One-shot actions of the level chooser for its screen.
 */
sealed class LevelChooserAction {
    /**
     * Starts the placement test; its recommended level comes back to the chooser.
     */
    data class OpenLesson(val arguments: LessonArguments) : LevelChooserAction()

    /**
     * The level picked in SelectLevel mode, handed back to the screen that asked for it.
     */
    data class SelectedLevel(val levelNameDetails: LevelNameDetails) : LevelChooserAction()

    /**
     * The user's level was changed to the picked one: the chooser closes.
     */
    data object LevelChanged : LevelChooserAction()
}
