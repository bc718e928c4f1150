/*
 * Returns a new FamilyProductInfoFragmentSubcomponentFactory on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderFour implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderFour(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new FamilyProductInfoFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
