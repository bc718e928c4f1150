/*
 * Gives a StoreErrorFragment its dependencies. The constructor saves the app component, fragment
 * and StoreErrorModule, then initialize builds a view-model provider from just the Crashlytics and
 * user repository providers. inject sets the androidInjector and appTracker fields on the fragment
 * directly and asks StoreErrorViewModelFactory for the view model using the stored module,
 * fragment and that provider.
 */
package app.injection;

import app.di.factories.StoreErrorModule;
import app.di.factories.StoreErrorViewModelFactory;
import app.storeerror.StoreErrorViewModel;
import app.storeerror.StoreErrorViewModelImpl;
import app.storeerror.StoreErrorViewModelImplFactory;
import tracking.AppTracker;
import com.belriria.student.feature.billing.store_error.StoreErrorFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class StoreErrorSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final StoreErrorFragment storeErrorFragment;

  private final StoreErrorSubcomponentImpl storeErrorSubcomponentImpl = this;

  private final StoreErrorModule storeErrorModule;

  /**
   * Assigned in initialize, which the constructor calls only after appComponentImpl is set,
   * because the getters there read it.
   */
  private Provider<StoreErrorViewModelImpl> storeErrorViewModelImplProvider;

  public StoreErrorSubcomponentImpl(AppComponentImpl appComponentImpl,
      StoreErrorModule storeErrorModuleParam, StoreErrorFragment storeErrorFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.storeErrorFragment = storeErrorFragmentParam;
    this.storeErrorModule = storeErrorModuleParam;
    initialize(storeErrorModuleParam, storeErrorFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final StoreErrorModule storeErrorModuleParam,
      final StoreErrorFragment storeErrorFragmentParam) {
    this.storeErrorViewModelImplProvider = new StoreErrorViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // An object that is not a StoreErrorFragment fails here with ClassCastException; null passes
    // the cast and fails at the first field assignment.
    injectStoreErrorFragment((StoreErrorFragment) $injected);
  }

  private StoreErrorFragment injectStoreErrorFragment(StoreErrorFragment instance) {
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = StoreErrorViewModelFactory.provideStoreErrorViewModel(storeErrorModule, storeErrorFragment, storeErrorViewModelImplProvider);
    return instance;
  }
}
