package app.injection;

import app.di.factories.Placeholder;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;
import dagger.android.AndroidInjector;

public final class OnboardingItemFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public OnboardingItemFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Null passes the cast and is rejected below with NullPointerException.
        OnboardingItemFragment onboardingItemFragment = (OnboardingItemFragment) obj;
        if (onboardingItemFragment != null) {
            // A new Placeholder is passed as the module on every call.
            return new OnboardingItemFragmentSubcomponentImpl(this.appComponentImpl, new Placeholder(), onboardingItemFragment);
        }
        throw new NullPointerException();
    }
}
