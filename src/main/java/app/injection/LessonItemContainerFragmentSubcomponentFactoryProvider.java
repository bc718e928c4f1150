/*
 * Untyped Provider whose get builds a new lesson item container fragment subcomponent factory from
 * the component returned by getAppComponentImpl.
 */
package app.injection;

import javax.inject.Provider;

public final class LessonItemContainerFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public LessonItemContainerFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new LessonItemContainerFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
