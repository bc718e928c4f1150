/*
 * Creates the member injector for the conversation guide fragment. create throws a
 * NullPointerException with no message on a null fragment. Otherwise each call returns a new
 * subcomponent built from the app component and that fragment alone, with no module argument.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideFragment;

import dagger.android.AndroidInjector;

public final class ConversationGuideFragmentSubcomponentFactory implements AndroidInjector.Factory<ConversationGuideFragment> {
    private final AppComponentImpl appComponentImpl;

    public ConversationGuideFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<ConversationGuideFragment> create(ConversationGuideFragment arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new ConversationGuideFragmentSubcomponentImpl(appComponentImpl, arg0);
    }
}
