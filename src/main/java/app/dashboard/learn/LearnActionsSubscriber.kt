/*
 * Turns each action the learn view model emits into an effect on the fragment: navigation through
 * the nav controller or the navigation helper, tab selection, scrolling and highlighting, or
 * showing and hiding overlays. The handler reads the fragment's view model, binding and activity,
 * and `requireActivity` throws if the fragment is not attached, so collection should run only
 * while the fragment is attached and its view exists.
 */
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
     * Actions are handled one at a time in arrival order, so a slow branch delays all later ones;
     * the call suspends until the action stream completes or the calling coroutine is cancelled.
     */
    suspend fun subscribeToActions() {
        fragment.viewModel.actionsChannel.collect { action ->
            when (action) {
                is LearnAction.ChangeLevel -> fragment.findNavController().navigateSafe(ActionLearnToLevelChooser(LevelChooserMode.ChangeLevel(false)))
                is LearnAction.ChangeLanguage -> fragment.findNavController().navigateSafe(ActionLearnToLanguageChooser(LanguageChooserMode.TargetLanguageMode))
                is LearnAction.OpenLesson -> NavigationHelper.openLesson(fragment.requireActivity(), LessonArguments(action.lessonId, action.type, position = action.position))
                is LearnAction.ShowOverlay -> fragment.showOverlay(action.title, action.description)
                is LearnAction.SelectTab -> fragment.binding.tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(action.tabIndex), true)
                is LearnAction.ScrollToTab -> fragment.binding.tabLayout.setScrollPosition(action.tabIndex, 0f, false, true)
                is LearnAction.HighlightTab -> {
                    fragment.highlightTab(fragment.binding.tabLayout, action.tabIndex)
                }

                is LearnAction.OpenShop -> NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Shop)
                is LearnAction.OpenSales -> NavigationHelper.openShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(action.mode))
                is LearnAction.ShowInfo -> fragment.findNavController().navigateSafe(ActionLearnToInfo(action.learnInfoType))
                is LearnAction.ShowSections -> fragment.addTabs(fragment.binding.tabLayout, action.sections)
                is LearnAction.ScrollToSection -> fragment.scrollToRow(action.index, action.position)
                // Loading and Refresh toggle the same overlay, so a Loading action with no later
                // Refresh leaves the loading overlay visible.
                LearnAction.Loading -> fragment.binding.loadingOverlay.visibility = View.VISIBLE
                LearnAction.Refresh -> fragment.binding.loadingOverlay.visibility = View.GONE
                // The tutorial overlay closes when tapped.
                LearnAction.Tutorial -> fragment.binding.tutorialContainer.visibility = View.GONE
                // The join screen is opened with both classroom join parameters set to null.
                LearnAction.OpenClassroomJoin -> fragment.findNavController().navigateSafe(ActionLearnToClassroomJoin(ClassroomJoinParams(null, null)))
            }
        }
    }
}
