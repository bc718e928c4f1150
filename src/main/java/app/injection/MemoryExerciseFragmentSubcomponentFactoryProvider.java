/*
 * Returns a newly made MemoryExerciseFragmentSubcomponentFactory on each get, created from the
 * stored AppComponentImpl; the Object return type means callers cast the result themselves.
 */
package app.injection;

import dagger.internal.Provider;

public final class MemoryExerciseFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public MemoryExerciseFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponent = appComponentImpl;
    }

    @Override
    public Object get() {
        return new MemoryExerciseFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
