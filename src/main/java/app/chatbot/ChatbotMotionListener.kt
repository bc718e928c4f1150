package app.chatbot

import androidx.constraintlayout.motion.widget.MotionLayout
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotMotionListener(private val fragment: ChatbotFragment) :
    MotionLayout.j_2 {
    /**
     * Only the chat_help_opened transition reaches the view model here; other transition ids are
     * ignored.
     */
    override fun a(transitionId: Int) {
        if (transitionId == R.id.chat_help_opened) {
            fragment.viewModel.onHelpPanelOpened()
        }
    }

    override fun b() {}
    override fun c() {}
    /**
     * Only chat_help_closed notifies the view model that the help panel closed.
     */
    override fun d(transitionId: Int) {
        if (transitionId == R.id.chat_help_closed) {
            fragment.viewModel.onHelpPanelClosed()
        }
    }
}
