/*
 * Supplies DalsaLixFragmentSubcomponentFactory objects. A new factory is built on every get call
 * from the stored component passed through AppComponentImpl.getAppComponentImpl.
 */
package app.injection;

import dagger.internal.Provider;

public final class DalsaLixFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public DalsaLixFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new DalsaLixFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
