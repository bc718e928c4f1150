/*
 * Returns a new ConversationSpeedFragmentSubcomponentFactory on every get, built on what
 * AppComponentImpl.getAppComponentImpl yields for the held component; nothing is cached.
 */
package app.injection;

import dagger.internal.Provider;

public final class DependencyProviderSix implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderSix(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ConversationSpeedFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
