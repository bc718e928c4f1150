/*
 * Injects a DragAndDropFragment with its exercise view model and a lesson-wide shared view model.
 * initialize wraps the host fragment in a provider, builds an audio-player view model chain that
 * DragAndDropViewModelFactory binds to that fragment, and a lambda that constructs a
 * DragAndDropViewModelImpl from repositories, a model factory, an IO coroutine context, that audio
 * player and app settings. A separate LessonSharedViewModelFactory chain supplies the shared view
 * model. injectDragAndDropFragment hands both chains, with the stored module and host fragment, to
 * static factory methods.
 */
package app.injection;

import app.di.factories.DragAndDropActivityViewModelFactory;
import app.di.factories.DragAndDropModule;
import app.di.factories.DragAndDropViewModelFactory;
import app.di.factories.DragAndDropViewModelProvider;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import tracking.AppTracker;
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import exercise.dragdrop.model.DragAndDropModel;
import learning.dragdrop.DragAndDropViewModelImpl;

public final class DragAndDropFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final DragAndDropModule dragAndDropModule;

  private final DragAndDropFragment hostFragment;

  private final DragAndDropFragmentSubcomponentImpl dragAndDropFragmentSubcomponentImpl = this;

  /**
   * Always returns the fragment this subcomponent was created for; needed because
   * DragAndDropViewModelFactory takes the fragment as a provider.
   */
  private Provider<DragAndDropFragment> hostFragmentProvider;

  private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

  /**
   * The module-bound audio player view model; the DragAndDropViewModelImpl lambda calls get on it
   * each time it builds a view model.
   */
  private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

  private Provider<DragAndDropViewModelImpl> dragAndDropViewModelImplProvider;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  public DragAndDropFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      DragAndDropModule dragAndDropModuleParam, DragAndDropFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.dragAndDropModule = dragAndDropModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(dragAndDropModuleParam, hostFragmentParam);

  }

  private void initialize(final DragAndDropModule dragAndDropModuleParam,
      final DragAndDropFragment hostFragmentParam) {
    // Must be assigned before DragAndDropViewModelFactory is built below, which receives this
    // field's current value as a constructor argument.
    this.hostFragmentProvider = InstanceFactory.create(hostFragmentParam);
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider primaryAudioPlayerProvider = AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl);

    this.audioPlayerViewModelImplProvider = new PlaybackSessionFactory(crashlyticsProvider, userRepositoryProvider, primaryAudioPlayerProvider);

    // The cast depends on audioPlayerViewModelImplProvider holding the PlaybackSessionFactory
    // assigned on the previous step; any other provider type there would throw ClassCastException
    // at this point.
    this.provideAudioPlayerViewModelProvider = new DragAndDropViewModelFactory(dragAndDropModuleParam, hostFragmentProvider, (PlaybackSessionFactory) audioPlayerViewModelImplProvider);

    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider exerciseRepositoryProvider = AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl);

    // Each get creates a new DragAndDropModel.Factory, so every DragAndDropViewModelImpl built by
    // the lambda below gets its own.
    Provider<DragAndDropModel.Factory> dragAndDropUtilsProvider = DragAndDropModel.Factory::new;

    Provider ioContextProvider = AppComponentImpl.getIoContextProvider(appComponentImpl);

    Provider appSettingsRepositoryImplProvider = AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl);

    // Every get constructs a new DragAndDropViewModelImpl and calls get on each captured provider
    // at that moment; the raw providers' results are cast to the constructor's parameter types, so
    // a provider bound to the wrong type surfaces as ClassCastException only when this runs, not
    // at wiring time.
    this.dragAndDropViewModelImplProvider = () -> new DragAndDropViewModelImpl((app.crashlytics.Crashlytics) crashlyticsProvider2.get(), (app.user.repository.UserRepository) userRepositoryProvider2.get(), (repository.ExerciseRepository) exerciseRepositoryProvider.get(), dragAndDropUtilsProvider.get(), (kotlin.coroutines.CoroutineContext) ioContextProvider.get(), provideAudioPlayerViewModelProvider.get(), (app.settings.AppSettingsRepository) appSettingsRepositoryImplProvider.get());

    Provider crashlyticsProvider3 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider3 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider lessonRepositoryProvider = AppComponentImpl.getLessonRepositoryProvider(appComponentImpl);

    Provider primaryAudioPlayerProvider2 = AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl);

    Provider userSettingsRepositoryImplProvider = AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl);

    Provider appSettingsRepositoryImplProvider2 = AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl);

    Provider correctSolutionResourceUriProvider = AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl);

    Provider incorrectSolutionResourceUriProvider = AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl);

    Provider lessonTimerProvider = AppComponentImpl.getLessonTimerProvider(appComponentImpl);

    Provider analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    // Same ten lesson dependencies, in the same order, as the MatchThePairs subcomponent passes to
    // LessonSharedViewModelFactory.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(crashlyticsProvider3, userRepositoryProvider3, lessonRepositoryProvider, primaryAudioPlayerProvider2, userSettingsRepositoryImplProvider, appSettingsRepositoryImplProvider2, correctSolutionResourceUriProvider, incorrectSolutionResourceUriProvider, lessonTimerProvider, analyticsProvider);
  }

  @Override
  public void inject(Object arg0) {
    injectDragAndDropFragment((DragAndDropFragment) arg0);
  }

  /**
   * viewModel comes from the lambda chain and sharedViewModel from the lesson chain; both calls
   * receive the hostFragment captured at construction, so instance is expected to be that same
   * fragment.
   */
  private DragAndDropFragment injectDragAndDropFragment(DragAndDropFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = DragAndDropActivityViewModelFactory.provideDragAndDropActivityViewModel(dragAndDropModule, hostFragment, dragAndDropViewModelImplProvider);
    instance.sharedViewModel = DragAndDropViewModelProvider.provideViewModel(dragAndDropModule, hostFragment, lessonSharedViewModelImplProvider);
    return instance;
  }
}
