/*
 * Supplies, as a plain Object, a Choice fragment injector factory built from the app component it
 * holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class ChoiceFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ChoiceFragmentInjectorFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // A new factory object is created on each call.
        return new ChoiceFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
