/*
 * Returns a new DebugHomeFragmentSubcomponentFactory on each get call. The factory is built from
 * what AppComponentImpl.getAppComponentImpl gives for the stored component, and no instance is
 * kept.
 */
package app.injection;

import dagger.internal.Provider;

public final class DebugHomeFragmentInjectorProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public DebugHomeFragmentInjectorProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new DebugHomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
