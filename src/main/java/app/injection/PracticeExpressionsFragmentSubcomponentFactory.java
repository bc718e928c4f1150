/*
 * Creates a PracticeExpressionsFragmentSubcomponent for each non-null fragment, with a new
 * PracticeModule per call. An argument of another type throws ClassCastException at the cast.
 */
package app.injection;

import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.PracticeModule;

public final class PracticeExpressionsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public PracticeExpressionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A fresh PracticeModule per call keeps module state separate for each fragment's
        // subcomponent.
        return new PracticeExpressionsFragmentSubcomponent(appComponentImpl, new PracticeModule(), (PracticeExpressionsFragment) arg0);
    }
}
