/*
 * Dependency-injection factory for the dashboard view model. It holds one provider per constructor
 * argument. On each get() it pulls a value from every provider and passes them to the
 * DashboardViewModelImpl constructor in a fixed order. Nothing is cached, so each call yields a
 * new view model. Whether the dependencies themselves are shared depends on how each provider is
 * scoped.
 */
package feature.dashboard;

import app.core.model.Flavor;
import app.crashlytics.Crashlytics;
import app.user.repository.UserRepository;
import com.belriria.student.app.classroom.repository.ClassroomRepository;
import com.belriria.student.sensor.ShakeDetector;
import dagger.internal.Factory;
import events.EventBus;

/**
 * Builds a DashboardViewModelImpl, taking a value from each provider on every get().
 */
public final class DashboardViewModelFactory implements Factory<DashboardViewModelImpl> {
  private final javax.inject.Provider<Crashlytics> crashlyticsProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<ClassroomRepository> classroomRepositoryProvider;

  private final javax.inject.Provider<ShakeDetector> shakeDetectorProvider;

  private final javax.inject.Provider<EventBus> eventBusProvider;

  private final javax.inject.Provider<Flavor> flavorProvider;

  /**
   * The constructor takes raw providers, so the unchecked and rawtypes warnings are suppressed. A
   * provider of the wrong type compiles here and only fails with a ClassCastException when get()
   * passes its value to the view model's constructor.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DashboardViewModelFactory(javax.inject.Provider crashlyticsProvider,
      javax.inject.Provider userRepositoryProvider, javax.inject.Provider classroomRepositoryProvider,
      javax.inject.Provider shakeDetectorProvider, javax.inject.Provider eventBusProvider,
      javax.inject.Provider flavorProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.classroomRepositoryProvider = classroomRepositoryProvider;
    this.shakeDetectorProvider = shakeDetectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public DashboardViewModelImpl get() {
    return new DashboardViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
        classroomRepositoryProvider.get(), shakeDetectorProvider.get(), eventBusProvider.get(),
        flavorProvider.get());
  }
}
