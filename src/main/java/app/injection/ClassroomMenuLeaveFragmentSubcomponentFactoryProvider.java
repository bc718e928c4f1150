/*
 * Produces ClassroomMenuLeaveFragmentSubcomponentFactory objects on request. Each get allocates a
 * new factory from AppComponentImpl.getAppComponentImpl applied to the stored component, and no
 * instance is reused between calls.
 */
package app.injection;

import dagger.internal.Provider;

public final class ClassroomMenuLeaveFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public ClassroomMenuLeaveFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new ClassroomMenuLeaveFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
