/*
 * Untyped Provider returning a new settings activity subcomponent factory, made from
 * getAppComponentImpl's result, on each get call.
 */
package app.injection;

import javax.inject.Provider;

public final class SettingsActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public SettingsActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new SettingsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
