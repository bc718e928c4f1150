/*
 * Creates the BlanksFragment injector. create throws NullPointerException on a null fragment
 * before any wiring. Otherwise it returns a new BlanksFragmentSubcomponentImpl with its own fresh
 * BlanksModule on every call.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import app.di.factories.BlanksModule;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class BlanksFragmentSubcomponentFactory implements AndroidInjector.Factory<BlanksFragment> {
    private final AppComponentImpl appComponentImpl;

    public BlanksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<BlanksFragment> create(BlanksFragment fragment) {
        Objects.requireNonNull(fragment);
        return new BlanksFragmentSubcomponentImpl(appComponentImpl, new BlanksModule(), fragment);
    }
}
