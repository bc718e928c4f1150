/*
 * Builds a DebugHomeFragmentSubcomponentImpl for each fragment passed to create. A null argument
 * throws NullPointerException, and an argument of the wrong type throws ClassCastException.
 */
package app.injection;

import com.belriria.student.feature.debug.home.DebugHomeFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class DebugHomeFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DebugHomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new DebugHomeFragmentSubcomponentImpl(appComponentImpl, (DebugHomeFragment) arg0);
    }
}
