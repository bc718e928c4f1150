/*
 * Supplies PracticeExpressionsFragmentSubcomponentFactory objects. Each get builds a new factory
 * around the result of AppComponentImpl.getAppComponentImpl for the stored component.
 */
package app.injection;

import dagger.internal.Provider;

public final class PracticeExpressionsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public PracticeExpressionsFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new PracticeExpressionsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
