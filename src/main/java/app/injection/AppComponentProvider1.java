/*
 * Supplies a new DebugSessionsFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider1 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider1(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DebugSessionsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
