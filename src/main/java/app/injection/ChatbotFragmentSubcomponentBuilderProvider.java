/*
 * Object-typed Dagger provider of Chatbot fragment subcomponent builders, each made from its
 * stored app component.
 */
package app.injection;

import dagger.internal.Provider;

public final class ChatbotFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ChatbotFragmentSubcomponentBuilderProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Every get call returns a newly constructed builder; none is reused.
        return new ChatbotFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
