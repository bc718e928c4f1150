package app.injection;

import com.belriria.student.feature.dashboard.DashboardActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DashboardActivitySubcomponentFactory implements AndroidInjector.Factory<DashboardActivity> {
  private final AppComponentImpl appComponentImpl;

  public DashboardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<DashboardActivity> create(DashboardActivity instance) {
    // A null activity fails here with NullPointerException before any subcomponent or provider is
    // built.
    Objects.requireNonNull(instance);
    return new DashboardActivitySubcomponent(appComponentImpl, instance);
  }
}
