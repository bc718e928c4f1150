/*
 * Creates a new InstitutionalLoginFragmentInjectorFactory on every get call, built from
 * AppComponentImpl.getAppComponentImpl applied to the stored component, with no caching.
 */
package app.injection;

import dagger.internal.Provider;

public final class InstitutionalLoginFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public InstitutionalLoginFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new InstitutionalLoginFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
