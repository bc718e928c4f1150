/*
 * Creates a WebViewActivitySubcomponent after checking that the argument is non-null and castable
 * to WebViewActivity.
 */
package app.injection;

import com.belriria.student.feature.web_view.WebViewActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class WebViewActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public WebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // The cast runs before the null check. The activity itself is not kept, because the
        // subcomponent needs only the app component.
        Objects.requireNonNull((WebViewActivity) arg0);
        return new WebViewActivitySubcomponent(appComponentImpl);
    }
}
