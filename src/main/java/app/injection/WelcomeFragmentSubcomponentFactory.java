/*
 * Creates a WelcomeFragmentSubcomponentImpl for each WelcomeFragment, with a new WelcomeModule per
 * call. Null input throws NullPointerException, and input of another type throws
 * ClassCastException.
 */
package app.injection;

import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.WelcomeModule;

public final class WelcomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public WelcomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new WelcomeFragmentSubcomponentImpl(appComponentImpl, new WelcomeModule(), (WelcomeFragment) arg0);
    }
}
