/*
 * Singleton objects mark actions without data; data classes carry their parameters and compare by
 * value, so two SelectTab(2) actions are equal.
 */
package app.dashboard.learn

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.core.LessonType

/**
 * One-shot actions of the learn tab for its fragment (LearnActionsSubscriber): the level or
 * language chooser, a lesson, sales, the shop or an info sheet to open, an overlay to show, the
 * section tab to select, scroll to or highlight, the sections to show, a scroll of the list, the
 * loading and tutorial states, and joining a class.
 */
sealed class LearnAction {
    object ChangeLevel : LearnAction()

    object ChangeLanguage : LearnAction()

    /**
     * [position] is the lesson's place in the level content, when the lesson is opened from it.
     */
    data class OpenLesson(val lessonId: Long, val type: LessonType, val position: Int? = null) :
        LearnAction()

    /**
     * Title and description arrive as ready text for the overlay.
     */
    data class ShowOverlay(val title: String, val description: String) : LearnAction()

    /**
     * Select, scroll to and highlight are separate actions on the same tab index, so one can be
     * sent without the others.
     */
    data class SelectTab(val tabIndex: Int) : LearnAction()

    data class ScrollToTab(val tabIndex: Int) : LearnAction()

    data class HighlightTab(val tabIndex: Int) : LearnAction()

    /**
     * Opens the shop, from the learning timer once it offers Pro.
     */
    object OpenShop : LearnAction()

    /**
     * The mode picks which sales flow opens.
     */
    data class OpenSales(val mode: SalesMode) : LearnAction()

    data class ShowInfo(val learnInfoType: InfoType) : LearnAction()

    /**
     * Carries every section indicator to show in one list.
     */
    data class ShowSections(val sections: List<SectionIndicator>) : LearnAction()

    /**
     * Scrolls the level content so the row at [index] sits at [position].
     */
    data class ScrollToSection(val index: Int, val position: ScrollPosition) : LearnAction()

    /**
     * Loading, Refresh and Tutorial carry no data; each is a single shared instance.
     */
    object Loading : LearnAction()

    object Refresh : LearnAction()

    object Tutorial : LearnAction()

    /**
     * Opens joining a class, for a user in none.
     */
    object OpenClassroomJoin : LearnAction()
}
