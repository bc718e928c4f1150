/*
 * Creates a DebugActivitySubcomponent for each non-null activity passed in. The argument is cast
 * to DebugActivity, so any other type throws ClassCastException.
 */
package app.injection;

import com.belriria.student.feature.debug.DebugActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class DebugActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DebugActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new DebugActivitySubcomponent(appComponentImpl, (DebugActivity) arg0);
    }
}
