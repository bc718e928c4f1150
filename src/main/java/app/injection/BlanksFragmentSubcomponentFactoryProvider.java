/*
 * Object-typed Dagger provider of Blanks fragment subcomponent factories, each built from the app
 * component it holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class BlanksFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public BlanksFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Each call constructs a new factory; nothing is cached.
        return new BlanksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
