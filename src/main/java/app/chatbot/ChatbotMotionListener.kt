/*
 * Passes help panel motion events to the fragment's view model. A transition that starts toward
 * chat_help_closed reports a dismissal. A transition that completes at chat_help_opened reports
 * the panel as opened. Progress and trigger callbacks do nothing.
 */
package app.chatbot

import androidx.constraintlayout.motion.widget.MotionLayout
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotMotionListener(private val fragment: ChatbotFragment) :
    MotionLayout.TransitionListener {
    override fun onTransitionCompleted(motionLayout: MotionLayout?, transitionId: Int) {
        if (transitionId == R.id.chat_help_opened) {
            fragment.viewModel.onHelpPanelOpened()
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    /**
     * The dismissal is reported as soon as closing begins, before the panel finishes moving.
     */
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, transitionId: Int) {
        if (transitionId == R.id.chat_help_closed) {
            fragment.viewModel.onHelpDismissed()
        }
    }
}
