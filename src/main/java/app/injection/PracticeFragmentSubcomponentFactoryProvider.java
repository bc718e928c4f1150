/*
 * Untyped Provider that returns a new practice fragment subcomponent factory built from
 * getAppComponentImpl's result on each get.
 */
package app.injection;

import javax.inject.Provider;

public final class PracticeFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public PracticeFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new PracticeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
