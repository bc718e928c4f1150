/*
 * Injects a ClassroomClassListFragment: the constructor keeps the application component, module
 * and host fragment and calls initialize, which builds a ClassListFactory from five app-level
 * providers as the source of ClassroomClassListViewModelImpl. inject casts its argument and fills
 * the fragment's android injector, app tracker and viewModel, passing the stored module and host
 * fragment with that provider to ClassroomClassListViewModelFactory.createViewModel.
 */
package app.injection;

import app.di.factories.ClassroomClassListModule;
import app.di.factories.ClassroomClassListViewModelFactory;
import classroom.ClassListFactory;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class ClassroomClassListFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ClassroomClassListModule classroomClassListModule;

  private final ClassroomClassListFragment hostFragment;

  private final ClassroomClassListFragmentSubcomponentImpl classroomClassListFragmentSubcomponentImpl = this;

  /**
   * Typed as a provider of ClassroomClassListViewModelImpl but holds a ClassListFactory; set only
   * in initialize.
   */
  private Provider<ClassroomClassListViewModelImpl> classroomClassListViewModelImplProvider;

  public ClassroomClassListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      ClassroomClassListModule classroomClassListModuleParam,
      ClassroomClassListFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.classroomClassListModule = classroomClassListModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(classroomClassListModuleParam, hostFragmentParam);

  }

  private void initialize(final ClassroomClassListModule classroomClassListModuleParam,
      final ClassroomClassListFragment hostFragmentParam) {
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider classroomRepositoryProvider = AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl);

    Provider eventBusProvider = AppComponentImpl.getEventBusProvider(appComponentImpl);

    Provider dateTimeProvider = AppComponentImpl.getDateTimeProvider(appComponentImpl);

    // ClassListFactory receives the providers themselves, not values, so obtaining crashlytics,
    // the repositories, event bus and date time is left to that factory.
    this.classroomClassListViewModelImplProvider = new ClassListFactory(crashlyticsProvider, userRepositoryProvider, classroomRepositoryProvider, eventBusProvider, dateTimeProvider);

  }

  /**
   * Casting makes any argument that is not a ClassroomClassListFragment fail with
   * ClassCastException before any field is set.
   */
  @Override
  public void inject(Object arg0) {
    injectClassroomClassListFragment((ClassroomClassListFragment) arg0);
  }

  /**
   * Returns the same instance it was given after setting three fields; the viewModel comes from
   * the stored module and hostFragment, so it matches the fragment supplied at construction rather
   * than necessarily instance.
   */
  private ClassroomClassListFragment injectClassroomClassListFragment(
      ClassroomClassListFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = ClassroomClassListViewModelFactory.createViewModel(classroomClassListModule, hostFragment, classroomClassListViewModelImplProvider);
    return instance;
  }
}
