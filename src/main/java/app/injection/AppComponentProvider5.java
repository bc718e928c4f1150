/*
 * Supplies a new MsbcImageFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider5 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider5(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new MsbcImageFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
