/*
 * Creates the member injector for DalsaLixFragment. A null fragment makes create throw
 * NullPointerException. Any other call returns a new subcomponent holding the app component, a
 * fresh EmptyModule and the fragment.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;

import dagger.android.AndroidInjector;
import app.di.factories.EmptyModule;

public final class DalsaLixFragmentSubcomponentFactory implements AndroidInjector.Factory<DalsaLixFragment> {
    private final AppComponentImpl appComponentImpl;

    public DalsaLixFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<DalsaLixFragment> create(DalsaLixFragment arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new DalsaLixFragmentSubcomponentImpl(appComponentImpl, new EmptyModule(), arg0);
    }
}
