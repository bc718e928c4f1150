/*
 * Each get call returns a freshly built ElviRenFragmentInjectorFactory, wired to what
 * AppComponentImpl.getAppComponentImpl yields for the stored component.
 */
package app.injection;

import dagger.internal.Provider;

public final class ElviRenFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public ElviRenFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new ElviRenFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
