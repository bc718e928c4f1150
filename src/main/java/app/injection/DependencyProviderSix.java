package app.injection;

import qn.d_2;

public final class DependencyProviderSix implements d_2<Object> {
    public final AppComponentImpl appComponent;

    public DependencyProviderSix(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // Returns a new factory each call; no instance is shared between callers.
        return new ConversationSpeedFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(this.appComponent));
    }
}
