/*
 * Hands out ClassroomMenuFragmentSubcomponentBuilder objects. Every get call constructs a fresh
 * builder around the result of AppComponentImpl.getAppComponentImpl, so no instance is kept or
 * shared between calls.
 */
package app.injection;

import dagger.internal.Provider;

public final class ClassroomMenuFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public ClassroomMenuFragmentSubcomponentBuilderProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new ClassroomMenuFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
