/*
 * Turns a FullScreenBlockerActivity into its own FullScreenBlockerActivitySubcomponentImpl. create
 * throws NullPointerException for null and ClassCastException for any other type.
 */
package app.injection;

import com.belriria.student.feature.full_screen_blocker.FullScreenBlockerActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class FullScreenBlockerActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public FullScreenBlockerActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new FullScreenBlockerActivitySubcomponentImpl(appComponentImpl, (FullScreenBlockerActivity) arg0);
    }
}
