/*
 * Each get returns a fresh ClassroomJoinFragmentSubcomponentBuilder made from the stored
 * AppComponentImpl; the Object return type leaves casting to the caller.
 */
package app.injection;

import dagger.internal.Provider;

public final class ClassroomJoinFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ClassroomJoinFragmentSubcomponentBuilderProvider(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }

    @Override
    public Object get() {
        return new ClassroomJoinFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
