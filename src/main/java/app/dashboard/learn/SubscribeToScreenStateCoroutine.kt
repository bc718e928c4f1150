package app.dashboard.learn

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.core.LessonType

/**
 * One-shot actions of the learn tab for its fragment: a lesson, sales, the shop or the exam
 * requirement to open, the section tabs to show and select, a scroll to a row, and the loading,
 * error and tutorial states.
 */
sealed class SubscribeToScreenStateCoroutine {
    /**
     * [position] is the lesson's place in the level content, when the lesson is opened from it.
     */
    data class OpenLesson(val lessonId: Long, val type: LessonType, val position: Int? = null) :
        SubscribeToScreenStateCoroutine()

    data class OpenSales(val mode: SalesMode) : SubscribeToScreenStateCoroutine()

    data class OpenExamRequirement(val infoType: InfoType) : SubscribeToScreenStateCoroutine()

    /**
     * The section tab to select; sent whenever the selected section changes.
     */
    data class ShowChangeLevelDialog(val tabIndex: Int) : SubscribeToScreenStateCoroutine()

    data class ShowSections(val sections: List<SectionIndicator>) : SubscribeToScreenStateCoroutine()

    /**
     * Scrolls the level content so the row at [index] sits at [position].
     */
    data class ScrollToSection(val index: Int, val position: ScrollPosition) : SubscribeToScreenStateCoroutine()

    object Loading : SubscribeToScreenStateCoroutine()

    object Refresh : SubscribeToScreenStateCoroutine()

    /**
     * Loading failed; [tabIndex] is the section selected when it did.
     */
    data class ShowError(val tabIndex: Int) : SubscribeToScreenStateCoroutine()

    object Tutorial : SubscribeToScreenStateCoroutine()

    /**
     * Opens the shop, from the learning timer once it offers Pro.
     */
    object OpenShop : SubscribeToScreenStateCoroutine()
}
