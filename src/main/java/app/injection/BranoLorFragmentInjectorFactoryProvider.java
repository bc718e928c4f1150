/*
 * Supplies BranoLorFragmentInjectorFactory objects. Each get call builds a new factory from what
 * AppComponentImpl.getAppComponentImpl returns for the held component, so nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class BranoLorFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public BranoLorFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new BranoLorFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
