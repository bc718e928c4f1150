/*
 * Injects one BranoLorFragment. The constructor stores the application component, the module and
 * the host fragment, then initialize builds provider chains for BranoLorViewModelImpl and
 * ShopSharedViewModelImpl out of app-level providers taken from AppComponentImpl's static
 * accessors. inject casts its argument and fills the fragment's android injector, app tracker and
 * two view-model fields, passing the stored module, the stored host fragment and one of those
 * chains to static factory methods. The provider fields are assigned only in initialize, so
 * injection relies on the constructor having finished.
 */
package app.injection;

import app.di.factories.BranoLorActivityViewModelFactory;
import app.di.factories.BranoLorModule;
import app.di.factories.BranoLorViewModelFactory;
import tracking.AppTracker;
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import branoLor.BranoLorViewModelImpl;
import branoLor.BranoLorViewModel_Factory;
import shop.ShopSharedViewModelImpl;
import shop.ShopSharedViewModelImpl_Factory;

/**
 * Per-fragment injector for a BranoLorFragment, wiring its own view model, the shop shared view
 * model and a permission strategy.
 */
public final class BranoLorFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final BranoLorModule branoLorModule;

  private final BranoLorFragment hostFragment;

  private final BranoLorFragmentSubcomponentImpl branoLorFragmentSubcomponentImpl = this;

  /**
   * Assigned once in initialize and read only in injectBranoLorFragment, where it feeds
   * BranoLorViewModelFactory.
   */
  private Provider<BranoLorViewModelImpl> branoLorViewModelImplProvider;

  /**
   * Feeds BranoLorActivityViewModelFactory for the fragment's sharedViewModel field; assigned once
   * in initialize.
   */
  private Provider<ShopSharedViewModelImpl> shopSharedViewModelImplProvider;

  public BranoLorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      BranoLorModule branoLorModuleParam, BranoLorFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.branoLorModule = branoLorModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(branoLorModuleParam, hostFragmentParam);

  }

  /**
   * Only builds providers; no view model is obtained here, that happens per injection when the
   * module factory methods are called with these chains.
   */
  private void initialize(final BranoLorModule branoLorModuleParam,
      final BranoLorFragment hostFragmentParam) {
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider osVersionProvider = AppComponentImpl.getOsVersionProvider(appComponentImpl);

    Provider eventBusProvider = AppComponentImpl.getEventBusProvider(appComponentImpl);

    Provider notificationManagerCompatProvider = AppComponentImpl.getPushNotificationManagerProvider(appComponentImpl);

    // Argument order must match the BranoLorViewModel_Factory constructor; raw Provider types
    // let swaps compile.
    this.branoLorViewModelImplProvider = new BranoLorViewModel_Factory(crashlyticsProvider, userRepositoryProvider, osVersionProvider, eventBusProvider, notificationManagerCompatProvider);

    // The shop chain asks the component's accessors again for crashlytics, user repository and
    // event bus rather than reusing the locals above; both chains see whatever those accessors
    // return.
    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider socialAuthenticatorProvider = AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl);

    Provider analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    Provider eventBusProvider2 = AppComponentImpl.getEventBusProvider(appComponentImpl);

    this.shopSharedViewModelImplProvider = new ShopSharedViewModelImpl_Factory(crashlyticsProvider2, userRepositoryProvider2, socialAuthenticatorProvider, analyticsProvider, eventBusProvider2);
  }

  @Override
  public void inject(Object arg0) {
    // Throws ClassCastException for any argument that is not a BranoLorFragment.
    injectBranoLorFragment((BranoLorFragment) arg0);
  }

  /**
   * The app tracker provider is asked for a value at each injection. Both view-model calls receive
   * the hostFragment captured at construction rather than instance, so injecting a fragment other
   * than the one this subcomponent was created for would hand the factories the wrong fragment.
   */
  private BranoLorFragment injectBranoLorFragment(BranoLorFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.branoLorViewModel = BranoLorViewModelFactory.provideBranoLorViewModel(branoLorModule, hostFragment, branoLorViewModelImplProvider);
    instance.sharedViewModel = BranoLorActivityViewModelFactory.createViewModel(branoLorModule, hostFragment, shopSharedViewModelImplProvider);
    return instance;
  }
}
