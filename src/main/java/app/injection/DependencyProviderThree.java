/*
 * Returns a new TermsAndConditionsFragmentSubcomponentFactory on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderThree implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderThree(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new TermsAndConditionsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
