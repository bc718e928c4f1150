/*
 * Object-typed Dagger provider of Lesson activity subcomponent factories, each built from the app
 * component it holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class LessonActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public LessonActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Every call returns a freshly constructed factory.
        return new LessonActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
