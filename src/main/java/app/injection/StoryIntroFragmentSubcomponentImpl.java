/*
 * Injects one StoryIntroFragment with two view models. StoryIntroViewModelImpl comes from a
 * factory over the crash reporting, user and app settings providers, and
 * StoryIntroActivityViewModelImpl from a factory over the first two of those. Both factories are
 * built once in the constructor. Each inject call passes them, with the module and the bound
 * fragment, to separate createViewModel methods.
 */
package app.injection;

import app.di.factories.StoryIntroActivityViewModelFactory;
import app.di.factories.StoryIntroModule;
import app.di.factories.StoryIntroViewModelFactory;
import onboarding.StoryIntroActivityViewModelImpl;
import app.onboarding.itemcontainer.StoryIntroActivityViewModelImplFactory;
import app.onboarding.storyintro.StoryIntroViewModelImpl;
import app.onboarding.storyintro.StoryIntroViewModelImplFactory;
import com.belriria.student.feature.onboarding.story_intro.StoryIntroFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class StoryIntroFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    /**
     * Holds the StoryIntroActivityViewModelImpl provider; the view model built from it goes to the
     * onboardingItemContainerViewModel field.
     */
    private Provider<StoryIntroActivityViewModelImpl> onboardingItemContainerViewModelImplProvider;
    private Provider<StoryIntroViewModelImpl> storyIntroViewModelImplProvider;
    private final StoryIntroFragment storyIntroFragment;
    private final StoryIntroModule storyIntroModule;
    private final StoryIntroFragmentSubcomponentImpl storyIntroFragmentSubcomponentImpl = this;

    public StoryIntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoryIntroModule storyIntroModule, StoryIntroFragment storyIntroFragment) {
        this.appComponentImpl = appComponentImpl;
        this.storyIntroModule = storyIntroModule;
        this.storyIntroFragment = storyIntroFragment;
        this.storyIntroViewModelImplProvider = new StoryIntroViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl));
        this.onboardingItemContainerViewModelImplProvider = new StoryIntroActivityViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        // An argument that is not a StoryIntroFragment fails here with ClassCastException.
        injectStoryIntroFragment((StoryIntroFragment) obj);
    }

    private StoryIntroFragment injectStoryIntroFragment(StoryIntroFragment storyIntroFragment) {
        // Uses getDispatchingAndroidInjector(), not the getDispatchingAndroidInjectorOfObject()
        // that ChoiceFragmentSubcomponentImpl and ProDetailsFragmentSubcomponentImpl call; the
        // value fills DaggerFragment's androidInjector.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(storyIntroFragment, this.appComponentImpl.getDispatchingAndroidInjector());
        storyIntroFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Both createViewModel calls use the fragment from the constructor and the same module,
        // and differ only in the provider passed.
        storyIntroFragment.viewModel = StoryIntroViewModelFactory.createViewModel(this.storyIntroModule, this.storyIntroFragment, this.storyIntroViewModelImplProvider);
        storyIntroFragment.onboardingItemContainerViewModel = StoryIntroActivityViewModelFactory.createViewModel(this.storyIntroModule, this.storyIntroFragment, this.onboardingItemContainerViewModelImplProvider);
        return storyIntroFragment;
    }
}
