/*
 * Maps each DebugHomeAction from the view model to a NavigationHelper launch from the fragment's
 * activity. Each case opens either a lesson screen with preset arguments or the shop at a chosen
 * start destination. The when has one branch for each of the four cases.
 */
package debug.home

import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.debug.home.DebugHomeFragment
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.collectLatest
import navigation.NavigationHelper

suspend fun DebugHomeFragment.subscribeToActions() {
    // collectLatest cancels a handler that is still running when the next action arrives. These
    // handlers only start launches, so each normally finishes first.
    viewModel.actions.collectLatest {
        when (it) {
            is DebugHomeAction.OpenInvalidLesson -> {
                NavigationHelper.openLesson(
                    requireActivity(), LessonArguments(-1,LessonType.AUDIO_VIDEO_LESSON)
                )
            }

            is DebugHomeAction.OpenLessonWithOldDate -> {
                NavigationHelper.openLesson(
                    requireActivity(), LessonArguments(16693, LessonType.GRAMMAR, lockDate = 1667923721000)
                )
            }

            is DebugHomeAction.OpenShop -> {
                NavigationHelper.openShop(
                    requireActivity(), ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT))
                )
            }
            // Matches by equality rather than is, which picks the same single instance for a data
            // object.
            DebugHomeAction.OpenBranoLor -> {
                NavigationHelper.openShop(
                    requireActivity(), ShopActivityStartDestination.BranoLor
                )
            }
        }
    }

}
