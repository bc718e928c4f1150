package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment;

import app.di.factories.ConversationSpeedViewModelFactory;
import conversation.speed.ConversationSpeedViewModelImpl;
import conversation.speed.ConversationSpeedViewModelImplFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class ConversationSpeedFragmentSubcomponent implements AndroidInjector<ConversationSpeedFragment> {
  private final ConversationSpeedFragmentSubcomponent conversationSpeedFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final ConversationSpeedFragment conversationSpeedFragmentArg;

  private Provider<ConversationSpeedViewModelImpl> conversationSpeedViewModelImplProvider;

  public ConversationSpeedFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ConversationSpeedFragment conversationSpeedFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.conversationSpeedFragmentArg = conversationSpeedFragmentArg;
    // Runs after both fields are set because the provider it builds reads appComponentImpl, and
    // inject depends on that provider being non-null.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.conversationSpeedViewModelImplProvider = new ConversationSpeedViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getTextToSpeechAdapterImplProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getResourcesProvider(appComponentImpl));
  }

  @Override
  public void inject(ConversationSpeedFragment instance) {
    injectConversationSpeedFragment(instance);
  }

  private ConversationSpeedFragment injectConversationSpeedFragment(
      ConversationSpeedFragment instance) {
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjector();
    // The tracker is read from the component's provider each time a fragment is injected.
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // Uses the fragment given at construction, not the instance argument, so this subcomponent is
    // meant to inject only the fragment it was created for.
    instance.viewModel = ConversationSpeedViewModelFactory.createViewModel(conversationSpeedFragmentArg, conversationSpeedViewModelImplProvider);
    return instance;
  }
}
