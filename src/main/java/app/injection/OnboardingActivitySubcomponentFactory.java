/*
 * Creates the member injector for the onboarding activity. A null activity makes create throw
 * NullPointerException. Otherwise each call returns a new subcomponent holding the app component
 * and the activity, with no module.
 */
package app.injection;

import com.belriria.student.feature.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public final class OnboardingActivitySubcomponentFactory implements AndroidInjector.Factory<OnboardingActivity> {
    private final AppComponentImpl appComponentImpl;

    public OnboardingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<OnboardingActivity> create(OnboardingActivity arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new OnboardingActivitySubcomponentImpl(appComponentImpl, arg0);
    }
}
