/*
 * Dagger provider that returns, as Object, WhatIsOnThePicture fragment subcomponent factories made
 * from its stored app component.
 */
package app.injection;

import dagger.internal.Provider;

public final class WhatIsOnThePictureFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public WhatIsOnThePictureFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Every get call allocates a fresh factory rather than returning a cached one.
        return new WhatIsOnThePictureFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
