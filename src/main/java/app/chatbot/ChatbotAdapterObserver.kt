package app.chatbot

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotAdapterObserver(
    val recyclerView: RecyclerView,
    val chatbotFragment: ChatbotFragment
): RecyclerView.AdapterDataObserver() {
    /**
     * Posting to the main looper defers the scroll until after the adapter finishes applying the
     * insertion, then shows the newest row, at the end of the conversation.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            // By then the rows may have changed again (a typing row gives way to its message).
            val newest = (recyclerView.adapter?.itemCount ?: 0) - 1
            if (newest >= 0) recyclerView.smoothScrollToPosition(newest)
            chatbotFragment.approachSlideShowAnimation(false)
        }
    }
}
