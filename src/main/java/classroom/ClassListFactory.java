/*
 * Supplies ClassroomClassListViewModelImpl instances for dependency injection. The constructor
 * only stores five providers. Each get() call resolves all of them and passes the results into a
 * newly constructed view model.
 */
package classroom;

import com.belriria.student.app.classroom.repository.ClassroomRepository;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl;
import app.crashlytics.Crashlytics;
import app.di.DateTimeProvider;
import events.EventBus;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.user.repository.UserRepository;

public final class ClassListFactory implements Factory {
  private final Provider<Crashlytics> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClassroomRepository> classroomRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  /**
   * The providers arrive untyped and are assigned to the typed fields by position, so callers must
   * pass them in this exact order; nothing here checks what each one yields.
   */
  public ClassListFactory(Provider crashlyticsProvider,
      Provider userRepositoryProvider,
      Provider classroomRepositoryProvider,
      Provider eventBusProvider, Provider dateTimeProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.classroomRepositoryProvider = classroomRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public final Object get() {
    // The dependencies are fetched in the order the view model's constructor expects. None of them
    // is resolved before this call.
    return new ClassroomClassListViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), classroomRepositoryProvider.get(), eventBusProvider.get(), dateTimeProvider.get());
  }
}
