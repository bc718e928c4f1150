/*
 * Supplies a new SelectPronunciationFragmentSubcomponentFactory on every get(), built around
 * AppComponentImpl.getAppComponentImpl(appComponent) and typed as Object, so callers must cast.
 */
package app.injection;

public final class AppComponentProvider7 implements dagger.internal.Provider<Object> {
    public final AppComponentImpl appComponent;

    public AppComponentProvider7(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new SelectPronunciationFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
