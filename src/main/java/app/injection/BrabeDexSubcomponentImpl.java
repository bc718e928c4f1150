/*
 * Wires a single BrabeDexFragment. The constructor stores the app component, module and fragment,
 * then initialize builds a view-model provider from the Crashlytics, user repository and product
 * repository providers of the app component. A later call to inject fills four fields on the
 * fragment: the dispatching Android injector, an AppTracker taken from its provider, the view
 * model from BrabeDexViewModelFactory, and the value of getBrabeDexFaqUrl.
 */
package app.injection;

import app.di.factories.BrabeDexModule;
import app.di.factories.BrabeDexViewModelFactory;
import app.brabedex.BrabeDexViewModelImpl;
import app.brabedex.BrabeDexViewModelImplFactory;
import tracking.AppTracker;
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

/**
 * Injector for one BrabeDexFragment, which also receives a FAQ URL.
 */
public final class BrabeDexSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final BrabeDexFragment brabeDexFragment;

  private final BrabeDexSubcomponentImpl brabeDexSubcomponentImpl = this;

  /**
   * Set only in initialize and read by injectBrabeDexFragment; it stays null until the constructor
   * reaches that call.
   */
  private Provider<BrabeDexViewModelImpl> brabeDexViewModelImplProvider;

  private final BrabeDexModule brabeDexModule;

  public BrabeDexSubcomponentImpl(AppComponentImpl appComponentImpl,
      BrabeDexModule brabeDexModuleParam,
      BrabeDexFragment brabeDexFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.brabeDexFragment = brabeDexFragmentParam;
    this.brabeDexModule = brabeDexModuleParam;
    // Runs after all three fields are assigned; initialize reads appComponentImpl, so calling it
    // earlier would hand the static getters a null component.
    initialize(brabeDexModuleParam, brabeDexFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final BrabeDexModule brabeDexModuleParam,
      final BrabeDexFragment brabeDexFragmentParam) {
    this.brabeDexViewModelImplProvider = new BrabeDexViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getProductRepositoryImplProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    injectBrabeDexFragment((BrabeDexFragment) $injected);
  }

  private BrabeDexFragment injectBrabeDexFragment(
      BrabeDexFragment instance) {
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = BrabeDexViewModelFactory.provideBrabeDexViewModel(brabeDexModule, brabeDexFragment, brabeDexViewModelImplProvider);
    instance.faqUrl = AppComponentImpl.getBrabeDexFaqUrl(appComponentImpl);
    return instance;
  }
}
