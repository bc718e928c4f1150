/*
 * Object-typed Dagger provider of WebView activity subcomponent factories built from the app
 * component it holds.
 */
package app.injection;

import dagger.internal.Provider;

public final class WebViewActivitySubcomponentFactoryProvider implements Provider<Object> {
    public final AppComponentImpl appComponent;

    public WebViewActivitySubcomponentFactoryProvider(AppComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        // Each call constructs a new factory; none is reused.
        return new WebViewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
    }
}
