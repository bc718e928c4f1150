/*
 * Object-typed provider that creates Debug activity subcomponent factories from the app component
 * in its field.
 */
package app.injection;

import dagger.internal.Provider;

public final class DebugActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DebugActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Each call allocates a new factory instance.
        return new DebugActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
