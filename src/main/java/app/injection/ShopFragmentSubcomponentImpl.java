/*
 * Fills a ShopFragment's injected fields. initialize builds one view-model implementation factory
 * from crash reporting, the user and product repositories, analytics, app settings, and the terms
 * and privacy URL providers. inject sets the dispatching injector and tracker, then asks
 * ShopViewModelProvider for viewModel, passing the ShopModule and fragment stored at construction
 * together with that provider.
 */
package app.injection;

import app.di.factories.ShopModule;
import app.di.factories.ShopViewModelProvider;
import com.belriria.student.feature.billing.shop.ShopFragment;
import dagger.android.AndroidInjector;
import shop2.ShopViewModel;
import shop2.ShopViewModelImpl;
import shop2.ShopViewModelImplFactory;

public final class ShopFragmentSubcomponentImpl implements AndroidInjector<ShopFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ShopModule shopModule;

    private final ShopFragment shopFragment;

    private final ShopFragmentSubcomponentImpl shopFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<ShopViewModelImpl> shopViewModelImplProvider;

    public ShopFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                 ShopModule shopModuleParam,
                                 ShopFragment shopFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.shopModule = shopModuleParam;
        this.shopFragment = shopFragmentParam;


        initialize(shopModuleParam, shopFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShopModule shopModuleParam,
                            final ShopFragment shopFragmentParam) {
        // Kept as a provider so the shop view model is only built when ShopViewModelProvider calls
        // get().
        this.shopViewModelImplProvider =
                    new ShopViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.productRepositoryImplProvider,
                            appComponentImpl.analyticsProvider,
                            appComponentImpl.termsUrlProvider,
                            appComponentImpl.ppUrlProvider,
                            appComponentImpl.appSettingsRepositoryImplProvider);

    }

    @Override
    public final void inject(ShopFragment shopFragment) {
        injectShopFragment(shopFragment);
    }

    private ShopFragment injectShopFragment(ShopFragment instance) {
        // The injector is set before viewModel, following the same order as the other fragment
        // injectors.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel = ShopViewModelProvider.provideViewModel(shopModule, shopFragment, shopViewModelImplProvider);
        return instance;
    }
}
