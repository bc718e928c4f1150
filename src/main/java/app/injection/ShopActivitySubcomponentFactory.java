/*
 * Creates a ShopActivitySubcomponent for each non-null ShopActivity. A null argument throws
 * NullPointerException, and an argument of another type throws ClassCastException at the cast.
 */
package app.injection;

import com.belriria.student.feature.billing.parent.ShopActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ShopActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ShopActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new ShopActivitySubcomponent(appComponentImpl, (ShopActivity) arg0);
    }
}
