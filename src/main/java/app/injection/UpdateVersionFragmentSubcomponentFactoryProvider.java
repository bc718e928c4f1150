/*
 * Produces a distinct UpdateVersionFragmentSubcomponentFactory on each get call, built from the
 * held AppComponentImpl and typed as Object for the caller to cast.
 */
package app.injection;

import dagger.internal.Provider;

public final class UpdateVersionFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public UpdateVersionFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }

    @Override
    public Object get() {
        return new UpdateVersionFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
