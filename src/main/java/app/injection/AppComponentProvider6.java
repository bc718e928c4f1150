/*
 * Supplies a new DragAndDropOrderFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider6 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider6(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DragAndDropOrderFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
