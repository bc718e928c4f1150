/*
 * Object-typed provider of Settings fragment subcomponent factories, each made from its stored app
 * component.
 */
package app.injection;

import dagger.internal.Provider;

public final class SettingsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public SettingsFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Each invocation builds a separate factory.
        return new SettingsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
