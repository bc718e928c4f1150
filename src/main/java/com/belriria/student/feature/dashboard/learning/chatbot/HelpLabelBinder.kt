/*
 * Makes a help chat item's text clickable and sends each clicked link to a target chosen by its
 * ChatbotLinkType. Most targets go through the fragment's navigation controller. One trainings URI
 * goes through the shared view model instead.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import androidx.databinding.ViewDataBinding
import app.binding.HelpBinding
import links.setLinks
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment as NavControllerHelper

class HelpLabelBinder(private val fragment: ChatbotFragment) : Function2<ViewDataBinding, ChatItem, Unit> {
    override fun invoke(binding: ViewDataBinding, itemModel: ChatItem) {
        // Other item types are ignored. A Help item needs a HelpBinding and non-null message text,
        // or the cast and !! throw.
        if (itemModel is ChatItem.Help) {
            setLinks(
                (binding as HelpBinding).helpLabel,
                itemModel.message.text!!,
                fragment.requireContext()
            ) { link ->
                val navController = NavControllerHelper.findNavController(fragment)
                when (link.getType()) {
                    ChatbotLinkType.BOT_INTERNAL -> navController.handleDeepLink(Intent(Intent.ACTION_VIEW, link.getUri()))
                    ChatbotLinkType.DASHBOARD_EXTERNAL -> navController.handleDeepLink(Intent(Intent.ACTION_VIEW, link.getUri()))
                    // Only an exact string match sends the user back to learning without a lesson.
                    // Any other dashboard-internal URI is navigated to directly.
                    ChatbotLinkType.DASHBOARD_INTERNAL -> if (link.getUri().toString() == "exampleapp://trainings") {
                        fragment.sharedViewModel.navigateBackToLearningWithoutLesson()
                    } else {
                        navController.navigate(link.getUri())
                    }
                    ChatbotLinkType.EXTERNAL-> {
                        navController.navigate(link.getUri())
                    }
                }
            }
        }
    }
}
