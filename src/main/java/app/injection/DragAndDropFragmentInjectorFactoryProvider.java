/*
 * Provides DragAndDropFragmentInjectorFactory objects, creating a new one on every get call from
 * AppComponentImpl.getAppComponentImpl applied to the held component.
 */
package app.injection;

import dagger.internal.Provider;

public final class DragAndDropFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public DragAndDropFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new DragAndDropFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
