/*
 * Creates a ConversationSpeedFragmentSubcomponent for a given ConversationSpeedFragment, sharing
 * the one app component held by this factory across every injector it returns.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;
import dagger.android.AndroidInjector;

public final class ConversationSpeedFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ConversationSpeedFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ConversationSpeedFragment conversationSpeedFragment = (ConversationSpeedFragment) obj;
        // A null argument passes the cast and is rejected here with NullPointerException; an
        // object of another type fails earlier at the cast.
        if (conversationSpeedFragment != null) {
            return new ConversationSpeedFragmentSubcomponent(this.appComponentImpl, conversationSpeedFragment);
        }
        throw new NullPointerException();
    }
}
