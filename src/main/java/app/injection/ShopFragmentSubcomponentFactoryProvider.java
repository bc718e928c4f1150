/*
 * Untyped Provider returning a new shop fragment subcomponent factory, built from
 * getAppComponentImpl's result, every time get is called.
 */
package app.injection;

import javax.inject.Provider;

public final class ShopFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ShopFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ShopFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
