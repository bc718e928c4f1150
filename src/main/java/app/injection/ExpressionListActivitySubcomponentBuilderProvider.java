/*
 * Untyped Provider for the expression list activity's subcomponent builder. Every get call makes a
 * new builder from whatever getAppComponentImpl returns for the stored component.
 */
package app.injection;

import javax.inject.Provider;

public final class ExpressionListActivitySubcomponentBuilderProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public ExpressionListActivitySubcomponentBuilderProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ExpressionListActivitySubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
