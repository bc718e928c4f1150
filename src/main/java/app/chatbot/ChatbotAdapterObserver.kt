package app.chatbot

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotAdapterObserver(
    val recyclerView: RecyclerView,
    val chatbotFragment: ChatbotFragment
): RecyclerView.h_2() {
    /**
     * Posting to the main looper defers the scroll until after the adapter finishes applying the
     * insertion, then shows position zero.
     */
    override fun d(positionStart: Int, itemCount: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            recyclerView.smoothScrollToPosition(0)
            chatbotFragment.approachSlideShowAnimation(false)
        }
    }
}
