package app.injection;

import com.belriria.student.feature.dashboard.DashboardActivity;

import app.di.factories.DashboardViewModelFactory;
import common.PreferenceStore;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import feature.dashboard.DashboardViewModelImpl;
import tracking.AppTracker;

public final class DashboardActivitySubcomponent implements AndroidInjector<DashboardActivity> {
  private final DashboardActivitySubcomponent dashboardActivitySubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final DashboardActivity dashboardActivityArg;

  private Provider<DashboardViewModelImpl> dashboardViewModelImplProvider;

  public DashboardActivitySubcomponent(AppComponentImpl appComponentImpl,
      DashboardActivity dashboardActivityArg) {
    this.appComponentImpl = appComponentImpl;
    this.dashboardActivityArg = dashboardActivityArg;

    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Fully qualified because the imported app.di.factories.DashboardViewModelFactory has the same
    // simple name; this class is the one that yields DashboardViewModelImpl instances.
    this.dashboardViewModelImplProvider = new feature.dashboard.DashboardViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl), AppComponentImpl.getShakeDetectorProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl));

  }

  @Override
  public void inject(DashboardActivity instance) {
    injectDashboardActivity(instance);

  }

  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();

    // Built from the activity captured at construction rather than the inject argument, so the two
    // are expected to be the same object.
    instance.viewModel = DashboardViewModelFactory.provideDashboardViewModel(dashboardActivityArg, dashboardViewModelImplProvider);

    // The cast throws ClassCastException at injection if this provider ever yields something that
    // is not a PreferenceStore.
    instance.preferenceStore = (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(appComponentImpl).get();

    return instance;
  }
}
