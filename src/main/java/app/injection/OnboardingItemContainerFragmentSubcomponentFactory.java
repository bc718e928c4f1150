/*
 * Builds an OnboardingItemContainerFragmentSubcomponentImpl for each
 * OnboardingItemContainerFragment, giving it the held app component and a new ModuleHolder.
 */
package app.injection;

import app.di.factories.ModuleHolder;
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;
import dagger.android.AndroidInjector;

public final class OnboardingItemContainerFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingItemContainerFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        OnboardingItemContainerFragment onboardingItemContainerFragment = (OnboardingItemContainerFragment) obj;
        // The ModuleHolder is made per call, so each injector owns its own module; a null fragment
        // falls through to NullPointerException and a wrong type fails at the cast.
        if (onboardingItemContainerFragment != null) {
            return new OnboardingItemContainerFragmentSubcomponentImpl(this.appComponentImpl, new ModuleHolder(), onboardingItemContainerFragment);
        }
        throw new NullPointerException();
    }
}
