/*
 * Satisfies the AndroidInjector contract for WebViewActivity. inject casts its argument, so a
 * non-WebViewActivity throws ClassCastException, and then returns without setting any field.
 */
package app.injection;

import com.belriria.student.feature.web_view.WebViewActivity;

import dagger.android.AndroidInjector;

public final class WebViewActivitySubcomponent implements AndroidInjector {
    private final WebViewActivitySubcomponent webViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    public WebViewActivitySubcomponent(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object arg0) {
        // The cast is the only check applied; nothing is assigned to the activity.
        injectWebViewActivity((WebViewActivity) arg0);
    }

    // WebViewActivity has no injected members.
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
        return instance;
    }
}
