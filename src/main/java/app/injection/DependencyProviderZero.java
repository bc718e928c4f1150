/*
 * Returns a new DrariRiaFragmentSubcomponentFactory on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderZero implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderZero(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DrariRiaFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
