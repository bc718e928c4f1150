/*
 * Untyped Provider for the microphone permission fragment's subcomponent builder. Every get call
 * returns a new builder made from the component that getAppComponentImpl gives.
 */
package app.injection;

import javax.inject.Provider;

public final class MicrophonePermissionFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public MicrophonePermissionFragmentSubcomponentBuilderProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new MicrophonePermissionFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
