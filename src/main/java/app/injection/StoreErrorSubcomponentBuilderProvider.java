/*
 * Untyped Provider returning a new store error subcomponent builder, made from
 * getAppComponentImpl's result, on every get call.
 */
package app.injection;

import javax.inject.Provider;

public final class StoreErrorSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public StoreErrorSubcomponentBuilderProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new StoreErrorSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
