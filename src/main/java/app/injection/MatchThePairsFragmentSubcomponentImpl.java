/*
 * Injects a MatchThePairsFragment with its exercise view model and a lesson-wide shared view
 * model. initialize builds a lambda that constructs MatchThePairsViewModelImpl from four app-level
 * providers and a LessonSharedViewModelFactory from ten more. injectMatchThePairsFragment gives
 * each to a static module factory method together with the stored module and host fragment. Unlike
 * the drag-and-drop wiring, no host fragment provider or audio player chain is involved.
 */
package app.injection;

import app.di.factories.MatchThePairsFragmentViewModelFactory;
import app.di.factories.MatchThePairsModule;
import app.di.factories.MatchThePairsViewModelFactory;
import app.learning.matchthepairs.MatchThePairsViewModelImpl;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class MatchThePairsFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final MatchThePairsModule matchThePairsModule;

  private final MatchThePairsFragment hostFragment;

  private final MatchThePairsFragmentSubcomponentImpl matchThePairsFragmentSubcomponentImpl = this;

  /**
   * A lambda, so each get constructs a new MatchThePairsViewModelImpl; whether the fragment sees
   * one instance or several depends on MatchThePairsViewModelFactory.
   */
  private Provider<MatchThePairsViewModelImpl> matchThePairsViewModelImplProvider;

  /**
   * Feeds the sharedViewModel field through MatchThePairsFragmentViewModelFactory.
   */
  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  public MatchThePairsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      MatchThePairsModule matchThePairsModuleParam, MatchThePairsFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.matchThePairsModule = matchThePairsModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(matchThePairsModuleParam, hostFragmentParam);

  }

  private void initialize(final MatchThePairsModule matchThePairsModuleParam,
      final MatchThePairsFragment hostFragmentParam) {
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider exerciseRepositoryProvider = AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl);

    Provider ioContextProvider = AppComponentImpl.getIoContextProvider(appComponentImpl);

    // Calls get on all four captured providers each time it runs and casts the raw results to
    // Crashlytics, UserRepository, ExerciseRepository and CoroutineContext; a provider of another
    // type fails with ClassCastException here, at view model creation, not during initialize.
    this.matchThePairsViewModelImplProvider = () -> new MatchThePairsViewModelImpl((app.crashlytics.Crashlytics) crashlyticsProvider.get(), (app.user.repository.UserRepository) userRepositoryProvider.get(), (repository.ExerciseRepository) exerciseRepositoryProvider.get(), (kotlin.coroutines.CoroutineContext) ioContextProvider.get());

    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider lessonRepositoryProvider = AppComponentImpl.getLessonRepositoryProvider(appComponentImpl);

    Provider primaryAudioPlayerProvider = AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl);

    Provider userSettingsRepositoryImplProvider = AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl);

    Provider appSettingsRepositoryImplProvider = AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl);

    Provider correctSolutionResourceUriProvider = AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl);

    Provider incorrectSolutionResourceUriProvider = AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl);

    Provider lessonTimerProvider = AppComponentImpl.getLessonTimerProvider(appComponentImpl);

    Provider analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    // The ten lesson providers are passed in the same order the drag-and-drop subcomponent uses,
    // which has to match LessonSharedViewModelFactory's constructor; the raw Provider types would
    // let a swapped pair compile.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(crashlyticsProvider2, userRepositoryProvider2, lessonRepositoryProvider, primaryAudioPlayerProvider, userSettingsRepositoryImplProvider, appSettingsRepositoryImplProvider, correctSolutionResourceUriProvider, incorrectSolutionResourceUriProvider, lessonTimerProvider, analyticsProvider);
  }

  @Override
  public void inject(Object arg0) {
    // Casting rejects any other argument type with ClassCastException before injection begins.
    injectMatchThePairsFragment((MatchThePairsFragment) arg0);
  }

  /**
   * Fields are filled in the order android injector, appTracker, viewModel, sharedViewModel; the
   * view model calls use the construction-time hostFragment, so instance is expected to be that
   * fragment, and the same instance is returned.
   */
  private MatchThePairsFragment injectMatchThePairsFragment(MatchThePairsFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = MatchThePairsViewModelFactory.provideMatchThePairsViewModel(matchThePairsModule, hostFragment, matchThePairsViewModelImplProvider);
    instance.sharedViewModel = MatchThePairsFragmentViewModelFactory.provideMatchThePairsFragmentViewModel(matchThePairsModule, hostFragment, lessonSharedViewModelImplProvider);
    return instance;
  }
}
