/*
 * Injects a LessonResultSummaryFragment with four things: the dispatching Android injector via
 * DaggerFragment_MembersInjector, an AppTracker, a view model and an AnimationRunner. The
 * view-model provider is built once in the constructor from the Crashlytics, user repository,
 * lesson repository and analytics providers of the app component.
 * LessonResultSummaryViewModelFactory.createViewModel turns that provider and the stored fragment
 * into the view model. No module is involved.
 */
package app.injection;

import animation.AnimationRunner;
import tracking.AppTracker;
import dagger.android.AndroidInjector;
import drarinex.LessonResultSummaryViewModelImpl;
import drarinex.LessonResultSummaryViewModelImplFactory;
import app.di.factories.LessonResultSummaryViewModelFactory;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import dagger.internal.Provider;

public final class LessonResultSummarySubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final LessonResultSummaryFragment lessonResultSummaryFragment;

  private final LessonResultSummarySubcomponentImpl lessonResultSummarySubcomponentImpl = this;

  private Provider<LessonResultSummaryViewModelImpl> lessonResultSummaryViewModelImplProvider;

  public LessonResultSummarySubcomponentImpl(AppComponentImpl appComponentImpl,
      LessonResultSummaryFragment lessonResultSummaryFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.lessonResultSummaryFragment = lessonResultSummaryFragmentParam;
    initialize(lessonResultSummaryFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final LessonResultSummaryFragment lessonResultSummaryFragmentParam) {
    // The four providers are passed by position, so their order has to follow the factory
    // constructor's parameter order.
    this.lessonResultSummaryViewModelImplProvider = new LessonResultSummaryViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    injectLessonResultSummaryFragment((LessonResultSummaryFragment) $injected);
  }

  private LessonResultSummaryFragment injectLessonResultSummaryFragment(
      LessonResultSummaryFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = LessonResultSummaryViewModelFactory.createViewModel(lessonResultSummaryFragment, lessonResultSummaryViewModelImplProvider);
    // The value from the provider is cast to AnimationRunner here; a provider yielding anything
    // else would throw ClassCastException at this line.
    instance.animationRunner = (AnimationRunner) AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get();
    return instance;
  }
}
