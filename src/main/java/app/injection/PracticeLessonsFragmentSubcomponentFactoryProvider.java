/*
 * Dagger provider that returns, as Object, PracticeLessons fragment subcomponent factories built
 * from the app component it holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class PracticeLessonsFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public PracticeLessonsFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // A new factory is constructed on each call; none is kept.
        return new PracticeLessonsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
