/*
 * Builds the provider graph for a DalsaLixFragment and sets the fragment's injector, tracker, two
 * view models and context. Player view model factories are made from app-level providers, wrapped
 * with the module and the fragment, and fed into a lambda that creates the main view model; the
 * shared lesson view model has its own factory. The module and the constructor's fragment go to
 * every view model factory call, so inject ties each view model to that fragment, not to its
 * argument.
 */
package app.injection;

import app.di.factories.EmptyModule;
import app.di.factories.DalsaLixStateViewModelFactory;
import app.di.factories.DalsaLixViewModelFactory;
import app.di.factories.DalsaLixViewModelProvider;
import app.di.factories.DalsaLixQgViewModelProvider;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;
import dagger.android.AndroidInjector;
import feature.dalsalix.DalsaLixContext;
import feature.dalsalix.DalsaLixViewModelImpl;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import tracking.AppTracker;
import videoplayer.YouTubePlayerController;
import videoplayer.YouTubePlayerViewModel;
import videoplayer.YouTubePlayerViewModelImplFactory;

/**
 * Injects a DalsaLixFragment. The constructor wires providers in dependency order, and inject
 * only reads them; the helper is the only object inject creates directly.
 */
public final class DalsaLixFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    /**
     * Declared as the generic Provider type but cast back to PlaybackSessionFactory in the
     * constructor, so it must hold that class.
     */
    private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelProvider;
    private Provider<DalsaLixViewModelImpl> dalsaLixViewModelProvider;
    private final EmptyModule dalsaLixModule;
    private final DalsaLixFragmentSubcomponentImpl dalsaLixFragmentSubcomponentImpl = this;
    private Provider<DalsaLixFragment> fragmentProvider;
    private final DalsaLixFragment fragment;
    private Provider<LessonSharedViewModelImpl> lessonSharedViewModelProvider;
    private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;
    /**
     * Module- and fragment-wrapped YouTube controller provider; the main view model lambda calls
     * get on it each time it runs.
     */
    private Provider<YouTubePlayerController> provideYouTubePlayerViewModelProvider;
    /**
     * Must stay a YouTubePlayerViewModelImplFactory, because the constructor casts it to that
     * class when wrapping it.
     */
    private Provider<YouTubePlayerViewModel> youTubeViewModelProvider;

    @Override
    public void inject(Object obj) {
        DalsaLixFragment dalsaLixFragment = (DalsaLixFragment) obj;
        // Sets the fragment's Android injector through the dagger support helper rather than by a
        // direct field write.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(dalsaLixFragment, this.appComponentImpl.getDispatchingAndroidInjector());
        dalsaLixFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        dalsaLixFragment.viewModel = DalsaLixStateViewModelFactory.provideDalsaLixStateViewModel(this.dalsaLixModule, this.fragment, this.dalsaLixViewModelProvider);
        dalsaLixFragment.sharedViewModel = DalsaLixViewModelProvider.provideDalsaLixViewModel(this.dalsaLixModule, this.fragment, this.lessonSharedViewModelProvider);
        // The app-level provider's value is cast, so it must yield a DalsaLixContext or this line
        // throws ClassCastException.
        dalsaLixFragment.dalsaLixContextProvider = (DalsaLixContext) AppComponentImpl.getDalsaLixContextProvider(this.appComponentImpl).get();
    }

    public DalsaLixFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl, final EmptyModule dalsaLixModule, final DalsaLixFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.dalsaLixModule = dalsaLixModule;
        this.fragment = fragment;
        // Wraps the fragment so each get returns this same instance; the wrapped field and the raw
        // fragment field both refer to it.
        Provider<DalsaLixFragment> create = InstanceFactory.create(fragment);
        this.fragmentProvider = create;
        this.youTubeViewModelProvider = new YouTubePlayerViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
        this.provideYouTubePlayerViewModelProvider = new DalsaLixQgViewModelProvider(dalsaLixModule, create, (YouTubePlayerViewModelImplFactory) this.youTubeViewModelProvider);
        this.audioPlayerViewModelProvider = new PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl));
        this.provideAudioPlayerViewModelProvider = new DalsaLixViewModelFactory(dalsaLixModule, this.fragmentProvider, (PlaybackSessionFactory) this.audioPlayerViewModelProvider);
        // Each get creates a new DalsaLixViewModelImpl and calls get on eight providers. Because
        // the lambda reads the YouTube and audio provider fields when it runs, not when it is
        // built, those fields must be set before the first get, which the assignments above
        // ensure.
        this.dalsaLixViewModelProvider = () -> new DalsaLixViewModelImpl(AppComponentImpl.getCrashlyticsProvider(appComponentImpl).get(), AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getDalsaLixModelFactoryImplProvider(appComponentImpl).get(), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getIoContextProvider(appComponentImpl).get(), this.provideYouTubePlayerViewModelProvider.get(), this.provideAudioPlayerViewModelProvider.get(), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl).get());
        // Ten app-level providers, in this order, feed the shared lesson view model; this factory
        // is combined with the module and fragment only in inject.
        this.lessonSharedViewModelProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
}
