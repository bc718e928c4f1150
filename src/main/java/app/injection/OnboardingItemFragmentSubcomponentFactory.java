/*
 * Hands each OnboardingItemFragment to a new OnboardingItemFragmentSubcomponent that shares the
 * app component held by this factory.
 */
package app.injection;

import app.di.factories.OnboardingItemModule;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;
import dagger.android.AndroidInjector;

public final class OnboardingItemFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingItemFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        OnboardingItemFragment onboardingItemFragment = (OnboardingItemFragment) obj;
        // Null gets past the cast and is rejected with NullPointerException below; any other type
        // already fails at the cast, so callers never receive a null injector.
        if (onboardingItemFragment != null) {
            // A new OnboardingItemModule is passed as the module on every call.
            return new OnboardingItemFragmentSubcomponent(this.appComponentImpl, new OnboardingItemModule(), onboardingItemFragment);
        }
        throw new NullPointerException();
    }
}
