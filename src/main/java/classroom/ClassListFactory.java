package classroom;

import classroomdata.ClassroomRepository;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl;
import crash.CrashReporter;
import app.di.DateTimeProvider;
import events.EventDispatcher;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;
import app.user.repository.UserRepository;

/**
 * Builds a new ClassroomClassListViewModelImpl on every get() call, so each caller receives its
 * own view model rather than a shared one.
 */
public final class ClassListFactory implements InstanceFactory {
  private final InstanceProvider<CrashReporter> crashlyticsProvider;

  private final InstanceProvider<UserRepository> userRepositoryProvider;

  private final InstanceProvider<ClassroomRepository> classroomRepositoryProvider;

  private final InstanceProvider<EventDispatcher> eventBusProvider;

  private final InstanceProvider<DateTimeProvider> dateTimeProvider;

  public ClassListFactory(InstanceSource crashlyticsProvider,
      InstanceSource userRepositoryProvider,
      InstanceSource classroomRepositoryProvider,
      InstanceSource eventBusProvider, InstanceSource dateTimeProvider) {
    // The parameters are all of one type, so the compiler cannot catch two sources passed in
    // swapped order; the order must match the field names.
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.classroomRepositoryProvider = classroomRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.dateTimeProvider = dateTimeProvider;
  }

  @Override
  public final Object get() {
    // Each dependency is resolved at the moment of construction and passed in the order the view
    // model constructor expects.
    return new ClassroomClassListViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), classroomRepositoryProvider.get(), eventBusProvider.get(), dateTimeProvider.get());
  }
}
