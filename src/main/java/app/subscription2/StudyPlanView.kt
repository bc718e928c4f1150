/*
 * Declares what a study plan screen observes and reports; an implementation also brings
 * ViewModelContract's error handling and, as an ActionSource, emits the StudyPlanAction values
 * that drive navigation.
 */
package app.subscription2

import action.ActionSource
import app.languagelevel.LanguageLevel
import level.LevelInfo
import com.belriria.student.model.core.LessonType
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * Study plan screen contract: the plan animates in, then the start button leads on to sales, the
 * intro lesson or the dashboard through StudyPlanAction.
 */
interface StudyPlanView : ViewModelContract, ActionSource<StudyPlanAction> {
    /**
     * False while the plan's animation runs; the start button shows once it is true.
     */
    val isAnimationFinished: StateFlow<Boolean>

    /**
     * Nullable, so the screen has to draw something before any level is set.
     */
    val currentLevel: StateFlow<LanguageLevel?>

    val levelInfo: StateFlow<LevelInfo?>

    /**
     * The outcome arrives as a StudyPlanAction, not as a return value.
     */
    fun onStartStudyButtonClicked()

    /**
     * A null levelId only reloads the current level info.
     */
    fun onLessonFinished(levelId: Int?)

    fun onAnimationFinished()

    fun onAnimationRestarted()

    fun onSalesClosed()

    fun onCloseRequested()

    /**
     * Starts the intro lesson of this type (onboarding lesson or placement test) once.
     */
    fun setLessonType(lessonType: LessonType)
}
