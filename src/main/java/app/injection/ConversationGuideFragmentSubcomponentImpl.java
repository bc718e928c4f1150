/*
 * Fills the injectable fields of a ConversationGuideFragment from the app-level component. The
 * constructor builds the view model provider once from two app-level providers. Each inject call
 * then sets the fragment's Android injector and tracker, and asks
 * ConversationGuideViewModelFactory for a view model bound to the fragment given at construction.
 */
package app.injection;

import app.di.factories.ConversationGuideViewModelFactory;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideFragment;
import conversationguide.ConversationGuideViewModelImpl;
import conversationguide.ConversationGuideViewModelImplFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class ConversationGuideFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    /**
     * Assigned in the constructor, so inject can read it; the provider itself is handed to the
     * factory rather than called here.
     */
    private Provider<ConversationGuideViewModelImpl> conversationGuideViewModelProvider;
    private final ConversationGuideFragment fragment;
    private final ConversationGuideFragmentSubcomponentImpl conversationGuideFragmentSubcomponentImpl = this;

    @Override
    public void inject(Object obj) {
        // Throws ClassCastException for any other type; the argument only receives fields, while
        // the view model request names the constructor's fragment.
        ConversationGuideFragment conversationGuideFragment = (ConversationGuideFragment) obj;
        conversationGuideFragment.androidInjector = this.appComponentImpl.getDispatchingAndroidInjector();
        conversationGuideFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        conversationGuideFragment.viewModel = ConversationGuideViewModelFactory.createViewModel(this.fragment, this.conversationGuideViewModelProvider);
    }

    public ConversationGuideFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl, final ConversationGuideFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.fragment = fragment;
        this.conversationGuideViewModelProvider = new ConversationGuideViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }
}
