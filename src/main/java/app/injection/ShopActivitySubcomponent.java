/*
 * Injects a ShopActivity. The constructor stores the app component and the activity and builds a
 * shared view model provider from the Crashlytics, user repository, social authenticator,
 * analytics and event bus providers. inject casts its argument and sets the tracker and the view
 * model.
 */
package app.injection;

import com.belriria.student.feature.billing.parent.ShopActivity;

import dagger.android.AndroidInjector;
import app.di.factories.ShopActivityViewModelFactory;
import dagger.internal.Provider;
import shop.ShopSharedViewModelImpl_Factory;
import shop.ShopSharedViewModelImpl;
import tracking.AppTracker;

public final class ShopActivitySubcomponent implements AndroidInjector {
    private final ShopActivitySubcomponent shopActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ShopActivity activity;

    private Provider<ShopSharedViewModelImpl> shopSharedViewModelImplProvider;

    public ShopActivitySubcomponent(AppComponentImpl appComponentImpl, ShopActivity arg1Param) {
        this.appComponentImpl = appComponentImpl;
        this.activity = arg1Param;

        // Called after both fields are set, because the provider wiring reads appComponentImpl.
        initialize(arg1Param);
    }

    private void initialize(final ShopActivity arg1Param) {
        this.shopSharedViewModelImplProvider = new ShopSharedViewModelImpl_Factory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectShopActivity((ShopActivity) arg0);
    }

    private ShopActivity injectShopActivity(ShopActivity instance) {
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model call uses the activity captured at construction, not the inject argument,
        // together with the provider from initialize.
        instance.viewModel = ShopActivityViewModelFactory.provideShopViewModel(activity, shopSharedViewModelImplProvider);
        return instance;
    }
}
