/*
 * Hands out a new StoryIntroFragmentInjectorFactory on every get call, built from what
 * AppComponentImpl.getAppComponentImpl returns for the stored component.
 */
package app.injection;

import dagger.internal.Provider;

public final class StoryIntroFragmentInjectorFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public StoryIntroFragmentInjectorFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new StoryIntroFragmentInjectorFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
