/*
 * Returns a new BrabeDexSubcomponentBuilder on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderTwo implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderTwo(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new BrabeDexSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
