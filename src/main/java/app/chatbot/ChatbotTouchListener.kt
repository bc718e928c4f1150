/*
 * Tells the view model when a touch starts on the chat view, once per gesture, and leaves the
 * touch unconsumed.
 */
package app.chatbot

import android.view.MotionEvent
import android.view.View
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotTouchListener(
    private val fragment: ChatbotFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.viewModel.onChatTouched()
        }
        // Returning false lets the view keep handling the gesture, such as scrolling.
        return false
    }
}
