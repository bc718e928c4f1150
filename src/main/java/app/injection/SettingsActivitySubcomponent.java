package app.injection;

import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;

import app.auth2.AuthFactory;
import app.auth2.SettingsSharedViewModelImpl;
import app.di.factories.SettingsActivityViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class SettingsActivitySubcomponent implements AndroidInjector<SettingsActivity> {
  private final SettingsActivitySubcomponent settingsActivitySubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final SettingsActivity settingsActivityArg;

  private Provider<SettingsSharedViewModelImpl> settingsSharedViewModelImplProvider;

  public SettingsActivitySubcomponent(AppComponentImpl appComponentImpl,
      SettingsActivity settingsActivityArg) {
    this.appComponentImpl = appComponentImpl;
    this.settingsActivityArg = settingsActivityArg;

    // Follows the assignments because AuthFactory's inputs are read from appComponentImpl.
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.settingsSharedViewModelImplProvider = new AuthFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));

  }

  @Override
  public void inject(SettingsActivity instance) {
    injectSettingsActivity(instance);

  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // No android injector is set; the activity receives only these two fields.
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();

    // Uses the activity captured at construction rather than the inject argument, so the two are
    // expected to be the same object.
    instance.viewModel = SettingsActivityViewModelFactory.provideSettingsActivityViewModel(settingsActivityArg, settingsSharedViewModelImplProvider);

    return instance;
  }
}
