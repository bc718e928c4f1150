/*
 * Returns a new InstitutionalUserActivitySubcomponentFactory on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderFive implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderFive(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new InstitutionalUserActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
