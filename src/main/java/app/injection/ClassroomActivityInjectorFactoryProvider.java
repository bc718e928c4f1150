/*
 * Dagger provider that returns, as Object, a Classroom activity injector factory for the app
 * component it holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class ClassroomActivityInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ClassroomActivityInjectorFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Builds a fresh factory on each call; nothing is reused.
        return new ClassroomActivityInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
