/*
 * Supplies, as Object, StudyPlan fragment injector factories built from the app component it
 * holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class StudyPlanFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public StudyPlanFragmentInjectorFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // A fresh factory comes back from every call; nothing is cached.
        return new StudyPlanFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
