/*
 * Dagger provider that hands out, as Object, ImageDescriptor fragment subcomponent factories built
 * from its stored app component.
 */
package app.injection;

import dagger.internal.Provider;

public final class ImageDescriptorFragmentSubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ImageDescriptorFragmentSubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // No caching: each call constructs another factory.
        return new ImageDescriptorFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
