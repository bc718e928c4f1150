/*
 * Supplies FlashCardsPagerFragmentSubcomponentFactory objects. Each get call constructs a new
 * factory from the component returned by AppComponentImpl.getAppComponentImpl.
 */
package app.injection;

import dagger.internal.Provider;

public final class FlashCardsPagerFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponentImpl;

    public FlashCardsPagerFragmentSubcomponentFactoryProvider(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public Object get() {
        return new FlashCardsPagerFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
}
