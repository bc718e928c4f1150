/*
 * Untyped Provider returning a new shop activity subcomponent factory, built from
 * getAppComponentImpl's result, every time get is called.
 */
package app.injection;

import javax.inject.Provider;

public final class ShopActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ShopActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ShopActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
