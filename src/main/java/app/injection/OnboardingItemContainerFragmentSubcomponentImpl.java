/*
 * Sets an OnboardingItemContainerFragment's Android injector, tracker and view model. The
 * constructor builds one StoryIntroActivityViewModelImplFactory from two app-level providers and
 * keeps the module and fragment. Inject hands all three to OnboardingItemViewModelFactory, so the
 * view model request names the constructor's fragment, not the argument.
 */
package app.injection;

import app.di.factories.ModuleHolder;
import app.di.factories.OnboardingItemViewModelFactory;
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;
import dagger.android.AndroidInjector;
import onboarding.StoryIntroActivityViewModelImpl;
import app.onboarding.itemcontainer.StoryIntroActivityViewModelImplFactory;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class OnboardingItemContainerFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final OnboardingItemContainerFragmentSubcomponentImpl onboardingItemContainerFragmentSubcomponentImpl = this;
    private final OnboardingItemContainerFragment fragment;
    /**
     * Created once per subcomponent; OnboardingItemViewModelFactory receives the provider itself
     * rather than a ready view model.
     */
    private Provider<StoryIntroActivityViewModelImpl> onboardingItemContainerViewModelProvider;
    private final ModuleHolder onboardingItemContainerModule;

    @Override
    public void inject(Object obj) {
        // The cast throws ClassCastException for any other type; the Android injector is then set
        // through the dagger support helper before the other fields.
        OnboardingItemContainerFragment onboardingItemContainerFragment = (OnboardingItemContainerFragment) obj;
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(onboardingItemContainerFragment, this.appComponentImpl.getDispatchingAndroidInjector());
        onboardingItemContainerFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        onboardingItemContainerFragment.viewModel = OnboardingItemViewModelFactory.provideOnboardingItemViewModel(this.onboardingItemContainerModule, this.fragment, this.onboardingItemContainerViewModelProvider);
    }

    public OnboardingItemContainerFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl, final ModuleHolder onboardingItemContainerModule, final OnboardingItemContainerFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.onboardingItemContainerModule = onboardingItemContainerModule;
        this.fragment = fragment;
        // Only the two app-level providers, in this order, feed this view model factory.
        this.onboardingItemContainerViewModelProvider = new StoryIntroActivityViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }
}
