package app.dashboard.learn

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.core.LessonType

/**
 * One-shot actions of the learn tab for its fragment: navigation to the level and language
 * choosers, a lesson, the shop, sales or an info page, the overlay, and tab changes.
 */
sealed class SubscribeToScreenStateCoroutine {
    object ChangeLevel : SubscribeToScreenStateCoroutine()

    object ChangeLanguage : SubscribeToScreenStateCoroutine()

    /**
     * [position] is the lesson's place in the level content, when the lesson is opened from it.
     */
    data class OpenLesson(val lessonId: Long, val type: LessonType, val position: Int? = null) :
        SubscribeToScreenStateCoroutine()

    data class ShowOverlay(val title: String, val description: String) : SubscribeToScreenStateCoroutine()

    data class SelectTab(val tabIndex: Int) : SubscribeToScreenStateCoroutine()

    data class ScrollToTab(val tabIndex: Int) : SubscribeToScreenStateCoroutine()

    data class HighlightTab(val tabIndex: Int) : SubscribeToScreenStateCoroutine()

    object OpenShop : SubscribeToScreenStateCoroutine()

    data class OpenSales(val mode: SalesMode) : SubscribeToScreenStateCoroutine()

    data class ShowInfo(val learnInfoType: InfoType) : SubscribeToScreenStateCoroutine()
}
