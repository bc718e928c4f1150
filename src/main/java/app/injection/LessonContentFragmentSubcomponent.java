package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;

import app.di.factories.LessonContentSecondaryViewModelFactory;
import app.di.factories.LessonContentViewModelFactory2;
import app.di.factories.LessonContentStateFactory;
import app.di.factories.LessonContentViewModelFactory;
import app.di.factories.LessonContentViewModelFactory3;
import app.di.factories.ReviewModule;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import learning.exercise.common.ExerciseTracker;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import lessoncontent.LessonContentViewModelImpl;
import lessoncontent.LessonContentViewModelImplFactory;
import renlenex.RenleNexViewModelImpl;
import renlenex.RenleNexViewModelImplFactory;
import tracking.AppTracker;
import videoplayer.YouTubePlayerController;
import videoplayer.YouTubePlayerViewModel;
import videoplayer.YouTubePlayerViewModelImplFactory;

public final class LessonContentFragmentSubcomponent implements AndroidInjector<LessonContentFragment> {
  private final LessonContentFragmentSubcomponent lessonContentFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final ReviewModule lessonContentModuleArg;

  private final LessonContentFragment lessonContentFragmentArg;

  private Provider<LessonContentFragment> fragmentProvider;

  private Provider<YouTubePlayerViewModel> youTubeViewModelImplProvider;

  private Provider<YouTubePlayerController> provideYouTubePlayerViewModelProvider;

  private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

  private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

  private Provider<LessonContentViewModelImpl> lessonContentViewModelImplProvider;

  private Provider<RenleNexViewModelImpl> renleNexViewModelImplProvider;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  public LessonContentFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ReviewModule lessonContentModuleArg, LessonContentFragment lessonContentFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.lessonContentModuleArg = lessonContentModuleArg;
    this.lessonContentFragmentArg = lessonContentFragmentArg;
    // Called last so that appComponentImpl, the module and the fragment are all set, since
    // initialize reads all three.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // Wraps the constructor's fragment so that factories needing a Provider of the fragment can
    // take it. Its get returns that same object, and InstanceFactory rejects a null instance.
    this.fragmentProvider = InstanceFactory.create(lessonContentFragmentArg);
    this.youTubeViewModelImplProvider = new YouTubePlayerViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    // Needs fragmentProvider and youTubeViewModelImplProvider already assigned. The cast holds
    // because the line above sets that field to a YouTubePlayerViewModelImplFactory.
    this.provideYouTubePlayerViewModelProvider = new LessonContentViewModelFactory3(lessonContentModuleArg, fragmentProvider, (YouTubePlayerViewModelImplFactory) youTubeViewModelImplProvider);
    this.audioPlayerViewModelImplProvider = new PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl));
    // Same pattern for audio: the cast relies on audioPlayerViewModelImplProvider having just been
    // set to a PlaybackSessionFactory.
    this.provideAudioPlayerViewModelProvider = new LessonContentViewModelFactory(lessonContentModuleArg, fragmentProvider, (PlaybackSessionFactory) audioPlayerViewModelImplProvider);
    // Must come after both module-bound providers above; placed earlier, it would be handed null
    // providers.
    this.lessonContentViewModelImplProvider = new LessonContentViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), provideYouTubePlayerViewModelProvider, provideAudioPlayerViewModelProvider);
    this.renleNexViewModelImplProvider = new RenleNexViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl));
    // Takes the same ten positional bindings, in the same order, as the lesson intro and flash
    // card subcomponents.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(LessonContentFragment instance) {
    injectLessonContentFragment(instance);
  }

  private LessonContentFragment injectLessonContentFragment(LessonContentFragment instance) {
    // Sets the fragment's android injector through the library's members injector instead of a
    // direct field assignment.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // All three view models are built from the constructor's fragment and module, not the inject
    // argument. The instance passed in is therefore expected to be that same fragment.
    instance.viewModel = LessonContentStateFactory.createViewModel(lessonContentModuleArg, lessonContentFragmentArg, lessonContentViewModelImplProvider);
    instance.transcriptViewModel = LessonContentSecondaryViewModelFactory.provideLessonContentSecondaryViewModel(lessonContentModuleArg, lessonContentFragmentArg, renleNexViewModelImplProvider);
    instance.sharedViewModel = LessonContentViewModelFactory2.provideLessonContentViewModel(lessonContentModuleArg, lessonContentFragmentArg, lessonSharedViewModelImplProvider);
    // A new ExerciseTracker is created for each injection rather than taken from the component.
    instance.analyticsTracker = new ExerciseTracker();
    return instance;
  }
}
