/*
 * Holds two independent view-model providers for a NorriRioFragment. initialize builds one from
 * the Crashlytics, user repository and event bus providers. It builds a second, for the shop view
 * model, from Crashlytics, user repository, social authenticator, analytics and event bus. inject
 * sets the Android injector and AppTracker, then passes the stored module and fragment with each
 * provider to a separate factory method, filling viewModel and sharedViewModel.
 */
package app.injection;

import app.di.factories.NorriRioModule;
import app.di.factories.NorriRioViewModelFactory;
import app.di.factories.NorriRioViewModelProviderFactory;
import tracking.AppTracker;
import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import norririo.NorriRioViewModel;
import norririo.NorriRioViewModelImplFactory;
import shop.ShopSharedViewModelImpl;
import shop.ShopSharedViewModelImpl_Factory;

/**
 * Injector for one NorriRioFragment, which gets its own view model and a shared shop view
 * model.
 */
public final class NorriRioSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final NorriRioFragment norriRioFragment;

  private final NorriRioSubcomponentImpl norriRioSubcomponentImpl = this;

  /**
   * Read only by injectNorriRioFragment, which hands it to provideNorriRioSecondaryViewModel for
   * the viewModel field.
   */
  private Provider<NorriRioViewModel> norriRioViewModelImplProvider;

  private final NorriRioModule norriRioModule;

  /**
   * Feeds sharedViewModel through NorriRioViewModelFactory.provideNorriRioViewModel; both
   * providers draw on the same app-level event bus provider.
   */
  private Provider<ShopSharedViewModelImpl> shopSharedViewModelImplProvider;

  public NorriRioSubcomponentImpl(AppComponentImpl appComponentImpl,
      NorriRioModule norriRioModuleParam,
      NorriRioFragment norriRioFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.norriRioFragment = norriRioFragmentParam;
    this.norriRioModule = norriRioModuleParam;
    initialize(norriRioModuleParam, norriRioFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final NorriRioModule norriRioModuleParam,
      final NorriRioFragment norriRioFragmentParam) {
    this.norriRioViewModelImplProvider = new NorriRioViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
    // Neither factory takes the other provider, so the order of these two assignments does not
    // matter.
    this.shopSharedViewModelImplProvider = new ShopSharedViewModelImpl_Factory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // Only a NorriRioFragment is accepted here; any other type throws at this cast.
    injectNorriRioFragment((NorriRioFragment) $injected);
  }

  private NorriRioFragment injectNorriRioFragment(
      NorriRioFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // provideNorriRioSecondaryViewModel fills viewModel here, while provideNorriRioViewModel on
    // the next line fills sharedViewModel from the shop provider.
    instance.viewModel = NorriRioViewModelProviderFactory.provideNorriRioSecondaryViewModel(norriRioModule, norriRioFragment, norriRioViewModelImplProvider);
    instance.sharedViewModel = NorriRioViewModelFactory.provideNorriRioViewModel(norriRioModule, norriRioFragment, shopSharedViewModelImplProvider);
    return instance;
  }
}
