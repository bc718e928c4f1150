/*
 * Wires one PracticeLessonsFragment. The constructor records the app component, PracticeModule and
 * fragment, then initialize builds the view-model provider from six app-level providers:
 * Crashlytics, user repository, date-time, contents repository, event bus and analytics. inject
 * installs the dispatching Android injector through DaggerFragment_MembersInjector and sets
 * appTracker. It then obtains viewModel from PracticeLessonsViewModel_Factory using the stored
 * module, fragment and provider.
 */
package app.injection;

import app.di.factories.PracticeLessonsViewModel_Factory;
import app.di.factories.PracticeModule;
import app.practice.lessons.PracticeLessonsViewModel;
import app.practice.lessons.PracticeLessonsViewModelImplFactory;
import tracking.AppTracker;
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class PracticeLessonsSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final PracticeLessonsFragment practiceLessonsFragment;

  private final PracticeLessonsSubcomponentImpl practiceLessonsSubcomponentImpl = this;

  /**
   * Stays null until initialize runs at the end of the constructor; every inject call reuses this
   * one provider.
   */
  private Provider<PracticeLessonsViewModel> practiceLessonsViewModelImplProvider;

  private final PracticeModule practiceModule;

  public PracticeLessonsSubcomponentImpl(AppComponentImpl appComponentImpl,
      PracticeModule practiceModuleParam, PracticeLessonsFragment practiceLessonsFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.practiceLessonsFragment = practiceLessonsFragmentParam;
    this.practiceModule = practiceModuleParam;
    initialize(practiceModuleParam, practiceLessonsFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final PracticeModule practiceModuleParam,
      final PracticeLessonsFragment practiceLessonsFragmentParam) {
    // The six providers are positional arguments, so adding or reordering a dependency means
    // changing this call and the factory constructor together.
    this.practiceLessonsViewModelImplProvider = new PracticeLessonsViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getContentsRepositoryProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // Other types fail with ClassCastException; null gets through the cast and fails with
    // NullPointerException by the appTracker line at the latest.
    injectPracticeLessonsFragment((PracticeLessonsFragment) $injected);
  }

  private PracticeLessonsFragment injectPracticeLessonsFragment(PracticeLessonsFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = PracticeLessonsViewModel_Factory.providePracticeLessonsViewModel(practiceModule, practiceLessonsFragment, practiceLessonsViewModelImplProvider);
    return instance;
  }
}
