package app.chatbot;

import android.view.MotionEvent;
import android.view.View;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import ko.a0_2;
import ko.d0_2;

public final class ChatbotInputTouchListener implements View.OnTouchListener {
    public final ChatbotFragment chatbotFragment;
    public final d0_2 touchState;
    public final a0_2 secondTouchTarget;
    public final a0_2 firstTouchTarget;

    public ChatbotInputTouchListener(a0_2 firstTouchTarget, a0_2 secondTouchTarget, ChatbotFragment chatbotFragment, d0_2 touchState) {
        this.firstTouchTarget = firstTouchTarget;
        this.secondTouchTarget = secondTouchTarget;
        this.chatbotFragment = chatbotFragment;
        this.touchState = touchState;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The helper receives both targets, the fragment and the shared touch state for this
        // event.
        ChatbotFragment.handleHelpRecyclerTouch(this.firstTouchTarget, this.secondTouchTarget, this.chatbotFragment, this.touchState, event);
        // Always returns false so the touch is never consumed here and the view still handles it
        // normally.
        return false;
    }
}
