/*
 * Hands every touch to ChatbotFragment.handleHelpRecyclerTouch along with the fragment and three
 * Kotlin Ref boxes shared with this listener's creator, so values written during one event carry
 * over to the next.
 */
package app.chatbot;

import android.view.MotionEvent;
import android.view.View;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import kotlin.jvm.internal.Ref;

public final class ChatbotInputTouchListener implements View.OnTouchListener {
    public final ChatbotFragment chatbotFragment;
    public final Ref.ObjectRef touchState;
    public final Ref.FloatRef secondTouchTarget;
    public final Ref.FloatRef firstTouchTarget;

    /**
     * Argument order differs from field order: the two FloatRefs come first, then the fragment,
     * then the ObjectRef.
     */
    public ChatbotInputTouchListener(Ref.FloatRef firstTouchTarget, Ref.FloatRef secondTouchTarget, ChatbotFragment chatbotFragment, Ref.ObjectRef touchState) {
        this.firstTouchTarget = firstTouchTarget;
        this.secondTouchTarget = secondTouchTarget;
        this.chatbotFragment = chatbotFragment;
        this.touchState = touchState;

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ChatbotFragment.handleHelpRecyclerTouch(this.firstTouchTarget, this.secondTouchTarget, this.chatbotFragment, this.touchState, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
