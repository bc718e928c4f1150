/*
 * The constructor builds a chain of providers that the fragment's fields are later drawn from. The
 * fragment itself feeds ElviRenViewModelFactory, which also takes the YouTube player view model
 * factory and yields a controller provider, and that provider then feeds
 * ElviRenViewModelImplFactory. Each link is passed by value when it is constructed, so the
 * assignments must stay in this order; otherwise a later factory would receive a still-null field.
 * Each inject call sets the DaggerFragment injector, the tracker, the chooser and shared view
 * models, and a coordinator.
 */
package app.injection;

import app.di.factories.StubModule;
import app.di.factories.ElviRenActivityViewModelProvider;
import app.di.factories.ElviRenViewModelFactory;
import app.di.factories.ElviRenViewModelProvider;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment;
import dagger.android.AndroidInjector;
import exercise.ExerciseCoordinator;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import tracking.AppTracker;
import videoplayer.YouTubePlayerController;
import videoplayer.YouTubePlayerViewModel;
import videoplayer.YouTubePlayerViewModelImplFactory;
import elviren.ElviRenViewModelImpl;
import elviren.ElviRenViewModelImplFactory;

/**
 * Injector bound to one ElviRenFragment; it wires a player controller into the chooser view
 * model and also supplies the lesson shared view model and a fresh exercise coordinator.
 */
public final class ElviRenFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;
    private Provider<ElviRenViewModelImpl> elviRenViewModelImplProvider;
    private Provider<YouTubePlayerViewModel> youTubeViewModelImplProvider;
    private final StubModule elviRenModule;
    private final ElviRenFragment elviRenFragment;
    /**
     * Supplies YouTubePlayerController values from ElviRenViewModelFactory; it is an input of
     * elviRenViewModelImplProvider and is not set on the fragment directly.
     */
    private Provider<YouTubePlayerController> provideYouTubePlayerViewModelProvider;
    private Provider<ElviRenFragment> elviRenFragmentProvider;
    private final ElviRenFragmentSubcomponentImpl elviRenFragmentSubcomponentImpl = this;

    public ElviRenFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StubModule elviRenModule, ElviRenFragment elviRenFragment) {
        this.appComponentImpl = appComponentImpl;
        this.elviRenModule = elviRenModule;
        this.elviRenFragment = elviRenFragment;
        // Wraps the fragment so ElviRenViewModelFactory can take it as a Provider like its
        // other inputs.
        this.elviRenFragmentProvider = InstanceFactory.create(elviRenFragment);
        // Must be assigned before the next line, which casts it to its concrete factory class;
        // that cast holds only while this line creates a YouTubePlayerViewModelImplFactory.
        this.youTubeViewModelImplProvider = new YouTubePlayerViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
        this.provideYouTubePlayerViewModelProvider = new ElviRenViewModelFactory(elviRenModule, this.elviRenFragmentProvider, (YouTubePlayerViewModelImplFactory) this.youTubeViewModelImplProvider);
        // Draws on the exercise repository and IO context providers, plus the controller provider
        // built just above.
        this.elviRenViewModelImplProvider = new ElviRenViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl), AppComponentImpl.getIoContextProvider(appComponentImpl), this.provideYouTubePlayerViewModelProvider);
        // The widest factory here, taking ten app-level providers, among them the audio player,
        // the correct and incorrect solution resource URIs, the lesson timer and analytics.
        this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        injectElviRenFragment((ElviRenFragment) obj);
    }

    private ElviRenFragment injectElviRenFragment(ElviRenFragment elviRenFragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(elviRenFragment, this.appComponentImpl.getDispatchingAndroidInjectorOfObject());
        elviRenFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Both view model calls pass the fragment bound at construction, so the fields are set on
        // the argument while the view models are resolved for that bound fragment.
        elviRenFragment.viewModel = ElviRenViewModelProvider.provideElviRenViewModel(this.elviRenModule, this.elviRenFragment, this.elviRenViewModelImplProvider);
        elviRenFragment.sharedViewModel = ElviRenActivityViewModelProvider.provideElviRenActivityViewModel(this.elviRenModule, this.elviRenFragment, this.lessonSharedViewModelImplProvider);
        // A new ExerciseCoordinator is made on each injection; it is not taken from any provider.
        elviRenFragment.coordinator = new ExerciseCoordinator();
        return elviRenFragment;
    }
}
