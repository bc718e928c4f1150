package app.dashboard.learn

import android.view.View
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import navigation.NavigationHelper
import navigation.navigateSafe

/**
 * Subscriber for the learn view model's actions.
 *
 * Performs the navigation or tab change that matches each action.
 */
class LearnActionsSubscriber(
    private val fragment: LearnFragment,
) {
    /**
     * Suspends for as long as the channel stays open; each action is handled in order on the
     * collecting coroutine.
     */
    suspend fun subscribeToActions() {
        // Every action type has its own branch, so an added action type must be given a branch
        // here too.
        fragment.viewModel.actionsChannel.collect { action ->
            when (action) {
                is SubscribeToScreenStateCoroutine.ChangeLevel -> fragment.findNavController().navigateSafe(ActionLearnToLevelChooser(LevelChooserMode.ChangeLevel(false)))
                is SubscribeToScreenStateCoroutine.ChangeLanguage -> fragment.findNavController().navigateSafe(ActionLearnToLanguageChooser(LanguageChooserMode.TargetLanguageMode))
                is SubscribeToScreenStateCoroutine.OpenLesson -> NavigationHelper.openLesson(fragment.requireActivity(), LessonArguments(action.lessonId, action.type, position = action.position))
                is SubscribeToScreenStateCoroutine.ShowOverlay -> fragment.showOverlay(action.title, action.description)
                is SubscribeToScreenStateCoroutine.SelectTab -> fragment.binding.tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(action.tabIndex), true)
                is SubscribeToScreenStateCoroutine.ScrollToTab -> fragment.binding.tabLayout.setScrollPosition(action.tabIndex, 0f, false, true)
                is SubscribeToScreenStateCoroutine.HighlightTab -> {
                    // Only highlights the tab; selecting or scrolling to it comes through the
                    // separate SelectTab and ScrollToTab actions.
                    fragment.highlightTab(fragment.binding.tabLayout, action.tabIndex)
                }

                is SubscribeToScreenStateCoroutine.OpenShop -> NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Shop)
                is SubscribeToScreenStateCoroutine.OpenSales -> NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.mode))
                is SubscribeToScreenStateCoroutine.ShowInfo -> fragment.findNavController().navigateSafe(ActionLearnToInfo(action.learnInfoType))
                is SubscribeToScreenStateCoroutine.ShowSections -> fragment.addTabs(fragment.binding.tabLayout, action.sections)
                is SubscribeToScreenStateCoroutine.ScrollToSection -> fragment.scrollToRow(action.index, action.position)
                SubscribeToScreenStateCoroutine.Loading -> fragment.binding.loadingOverlay.visibility = View.VISIBLE
                SubscribeToScreenStateCoroutine.Refresh -> fragment.binding.loadingOverlay.visibility = View.GONE
                // The tutorial overlay closes when tapped.
                SubscribeToScreenStateCoroutine.Tutorial -> fragment.binding.tutorialContainer.visibility = View.GONE
                SubscribeToScreenStateCoroutine.OpenClassroomJoin -> fragment.findNavController().navigateSafe(ActionLearnToClassroomJoin(ClassroomJoinParams(null, null)))
            }
        }
    }
}
