/*
 * Turns each LessonEvent the activity collects into an effect on the LessonActivity. Most events
 * navigate the NavController of R.id.fragment_container; the others finish the activity, hide the
 * keyboard or open the shop. The handler keeps no state of its own, and each call to emit looks up
 * the controller again, so it acts on whatever destination is current at that moment. Events
 * without a branch fall to the empty else and are dropped.
 */
package app.lesson3

import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import app.chatbot.ChatbotFragmentArgs
import app.chatbot.ActionChatbotFragmentToChoiceFragment4
import app.flashcards.LessonChoiceArgs
import app.flashcards.LessonItemContainerArgs
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import lessonitem.LessonIntroMapper
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import navutils.navigateTo
import navutils.navigateClearing
import directions.ExpressionDirections
import directions.LessonIntroDirections
import directions.LessonMenuDirections
import directions.LessonResultSummaryDirections

class LessonActionHandler(private val activity: LessonActivity) : FlowCollector<LessonEvent> {

    override suspend fun emit(value: LessonEvent) {

        // The with(activity) blocks let findNavController(id) resolve as the Activity extension
        // that finds the controller hosted in the given container view.
        when (value) {
            is LessonEvent.ShowChatbot -> {
                with(activity) {
                    // Of the two direct navigate calls, only this one passes the activity's
                    // firstNavOptions; the lesson item route below navigates with the defaults.
                    findNavController(R.id.fragment_container).navigate(
                        R.id.action_global_chatbotFragment,
                        ChatbotFragmentArgs(value.chatbot).toBundle(),
                        firstNavOptions
                    )
                }
            }
            is LessonEvent.ShowLessonItem -> {
                with(activity) {
                    findNavController(R.id.fragment_container).navigate(
                        R.id.action_global_lessonItemContainerFragment,
                        LessonItemContainerArgs(value.lesson).toBundle()
                    )
                }
            }
            is LessonEvent.ShowResultSummary -> with(activity) {
                navigateTo(findNavController(R.id.fragment_container),
                    LessonResultSummaryDirections(value.args)
                )
            }
            is LessonEvent.ShowChoice -> with(activity) {
                val navController = findNavController(R.id.fragment_container)
                // The choice route depends on where the user is: from the lesson item container it
                // uses LessonChoiceArgs, and from the chatbot it uses the chatbot-to-choice
                // action. From any other destination, or with no current destination (null), no
                // branch matches and the event has no effect.
                when (navController.currentDestination?.id) {
                    R.id.lessonItemContainerFragment -> navigateTo(navController,
                        LessonChoiceArgs(value.type)
                    )
                    R.id.chatbotFragment -> navigateTo(navController,
                        ActionChatbotFragmentToChoiceFragment4(value.type)
                    )
                }
            }
            LessonEvent.Finish -> activity.finish()
            is LessonEvent.ShowDrariRia -> with(activity) {
                navigateClearing(findNavController(R.id.fragment_container),
                    LessonMenuDirections(value.lessonId, value.chatbot),
                    DrariRiaFragment::class
                )
            }
            is LessonEvent.ShowLessonIntro -> with(activity) {
                val introArgs = LessonIntroMapper.toIntroArgs(value.lesson)
                navigateTo(findNavController(R.id.fragment_container),
                    LessonIntroDirections(introArgs)
                )
            }

            is LessonEvent.ShowExpression -> with(activity) {
                navigateTo(findNavController(R.id.fragment_container),
                    ExpressionDirections(value.expression)
                )
            }

            is LessonEvent.HideKeyboard -> {
                // With no focused view (currentFocus is null) there is nothing to hide the
                // keyboard from, so the event is skipped.
                activity.currentFocus?.let { view ->
                    activity.keyboardManager.hideKeyboard(view)
                }
            }

            LessonEvent.OpenShop -> NavigationHelper.openShop(
                activity, ShopActivityStartDestination.Shop
            )

            is LessonEvent.ShowTranscript -> with(activity) {
                // The transcript action carries no arguments, so ActionOnlyNavDirections wraps
                // just the action id.
                findNavController(R.id.fragment_container).navigate(ActionOnlyNavDirections(R.id.action_global_renleNexFragment))
            }
            else -> {}
        }
    }
}
