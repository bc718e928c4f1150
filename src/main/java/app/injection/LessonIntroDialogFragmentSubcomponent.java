package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.LessonIntroDialogFragment;

import app.di.factories.LessonIntroModuleHolder;
import app.di.factories.LessonIntroViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import tracking.AppTracker;

public final class LessonIntroDialogFragmentSubcomponent implements AndroidInjector<LessonIntroDialogFragment> {
  private final LessonIntroDialogFragmentSubcomponent lessonIntroDialogFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final LessonIntroModuleHolder lessonIntroModuleArg;

  private final LessonIntroDialogFragment lessonIntroDialogFragmentArg;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  public LessonIntroDialogFragmentSubcomponent(AppComponentImpl appComponentImpl,
      LessonIntroModuleHolder lessonIntroModuleArg,
      LessonIntroDialogFragment lessonIntroDialogFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.lessonIntroModuleArg = lessonIntroModuleArg;
    this.lessonIntroDialogFragmentArg = lessonIntroDialogFragmentArg;
    // Placed after the assignments because the provider built in initialize reads
    // appComponentImpl.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Takes ten component providers in the positional order the LessonSharedViewModelFactory
    // constructor expects. The lesson content and flash card subcomponents use the same list.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(LessonIntroDialogFragment instance) {
    injectLessonIntroDialogFragment(instance);
  }

  private LessonIntroDialogFragment injectLessonIntroDialogFragment(
      LessonIntroDialogFragment instance) {
    // Gives the dialog the component's dispatching injector, which dagger-android uses to route
    // injection requests coming from it.
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjector();
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // The view model comes from the fragment captured at construction, so this subcomponent must
    // inject only that dialog.
    instance.viewModel = LessonIntroViewModelFactory.createLessonIntroViewModel(lessonIntroModuleArg, lessonIntroDialogFragmentArg, lessonSharedViewModelImplProvider);
    return instance;
  }
}
