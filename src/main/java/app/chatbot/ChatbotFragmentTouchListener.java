/*
 * Routes every touch on the view it is attached to into ChatbotFragment.onHelpContainerTouch with
 * the held fragment, and returns that method's result, so it decides whether the event is
 * consumed.
 */
package app.chatbot;

import android.view.MotionEvent;
import android.view.View;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;

public final class ChatbotFragmentTouchListener implements View.OnTouchListener {
    public final ChatbotFragment chatbotFragment;

    public ChatbotFragmentTouchListener(ChatbotFragment chatbotFragment) {
        this.chatbotFragment = chatbotFragment;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return ChatbotFragment.onHelpContainerTouch(this.chatbotFragment, event);
    }
}
