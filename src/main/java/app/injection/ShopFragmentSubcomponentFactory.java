/*
 * Builds a ShopFragmentSubcomponentImpl for a ShopFragment, creating a new ShopModule on each
 * call. A null argument throws NullPointerException, and a wrong type fails the cast.
 */
package app.injection;

import com.belriria.student.feature.billing.shop.ShopFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.ShopModule;

public final class ShopFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ShopFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        return new ShopFragmentSubcomponentImpl(appComponentImpl, new ShopModule(), (ShopFragment) arg0);
    }
}
