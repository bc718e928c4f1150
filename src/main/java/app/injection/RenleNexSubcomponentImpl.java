/*
 * Builds two view-model providers when constructed and uses them on each inject call. The RenleNex
 * provider draws on the Crashlytics, user repository, expression repository and date-time
 * providers. The lesson provider draws on ten app-level providers, including the lesson
 * repository, primary audio player, correct and incorrect solution resource URIs, lesson timer and
 * analytics. inject sets the Android injector and AppTracker, then passes the stored
 * ExtraProvidersModule and fragment with each provider to RenleNexViewModel_Factory and
 * RenleNexSharedViewModel_Factory.
 */
package app.injection;

import app.di.factories.ExtraProvidersModule;
import app.di.factories.RenleNexSharedViewModel_Factory;
import app.di.factories.RenleNexViewModel_Factory;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import tracking.AppTracker;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import renlenex.RenleNexViewModelImpl;
import renlenex.RenleNexViewModelImplFactory;

/**
 * Injector for one RenleNexFragment, which gets a transcript view model and a shared
 * lesson view model.
 */
public final class RenleNexSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final RenleNexFragment renleNexFragment;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  private final RenleNexSubcomponentImpl renleNexSubcomponentImpl = this;

  /**
   * RenleNexSubcomponentBuilder supplies a new ExtraProvidersModule for each fragment, and both
   * view-model factory calls receive this one instance.
   */
  private final ExtraProvidersModule renleNexModule;

  private Provider<RenleNexViewModelImpl> renleNexViewModelImplProvider;

  public RenleNexSubcomponentImpl(AppComponentImpl appComponentImpl,
      ExtraProvidersModule renleNexModuleParam,
      RenleNexFragment renleNexFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.renleNexFragment = renleNexFragmentParam;
    this.renleNexModule = renleNexModuleParam;
    initialize(renleNexModuleParam, renleNexFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final ExtraProvidersModule renleNexModuleParam,
      final RenleNexFragment renleNexFragmentParam) {
    this.renleNexViewModelImplProvider = new RenleNexViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl));
    // The ten arguments are positional, and the same list in the same order appears in
    // SingleChoiceSubcomponentImpl, so a change to this factory's parameters has to be made in
    // both places.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // An object that is not a RenleNexFragment throws ClassCastException at this cast.
    injectRenleNexFragment((RenleNexFragment) $injected);
  }

  private RenleNexFragment injectRenleNexFragment(
      RenleNexFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = RenleNexViewModel_Factory.provideRenleNexViewModel(renleNexModule, renleNexFragment, renleNexViewModelImplProvider);
    // viewModel and sharedViewModel come from different providers and factories, so neither
    // depends on the other having been set first.
    instance.sharedViewModel = RenleNexSharedViewModel_Factory.provideRenleNexSharedViewModel(renleNexModule, renleNexFragment, lessonSharedViewModelImplProvider);
    return instance;
  }
}
