/*
 * Supplies a new SingleChoiceFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider2 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider2(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new SingleChoiceFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
