/*
 * Untyped Provider for the expression list fragment's subcomponent builder. Each get call creates
 * a new builder from the component that getAppComponentImpl yields for the stored one.
 */
package app.injection;

import javax.inject.Provider;

public final class ExpressionListFragmentSubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ExpressionListFragmentSubcomponentBuilderProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ExpressionListFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
