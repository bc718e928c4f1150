/*
 * Supplies a new DalsaLix2ImageFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider3 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider3(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DalsaLix2ImageFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
