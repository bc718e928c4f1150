/*
 * Creates a PracticeFragmentSubcomponentImpl for each PracticeFragment, with a new PracticeModule
 * every time. A null argument throws NullPointerException, and a wrong type throws
 * ClassCastException.
 */
package app.injection;

import com.belriria.student.feature.dashboard.practice.PracticeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.PracticeModule;

public final class PracticeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public PracticeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new PracticeFragmentSubcomponentImpl(appComponentImpl, new PracticeModule(), (PracticeFragment) arg0);
    }
}
