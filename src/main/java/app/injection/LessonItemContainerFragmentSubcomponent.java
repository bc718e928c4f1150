/*
 * Injects a LessonItemContainerFragment with two view models and supporting objects. initialize
 * builds a chain of providers. The fragment is wrapped as a provider. A playback provider feeds
 * LessonItemContainerViewModelFactory, whose provider then feeds AudioPlayerViewModelFactory. A
 * separate LessonSharedViewModelFactory draws on lesson, timer, audio and settings providers.
 * inject casts its argument and assigns the tracker, both view models and the exercise fragment
 * factory, using the module and fragment captured at construction.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;

import dagger.android.AndroidInjector;
import exercise.ExerciseFragmentFactory;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import app.flashcards.AudioPlayerViewModelFactory;
import app.flashcards.LessonItemContainerViewModel;
import app.di.factories.LessonItemContainerActivityViewModelProvider;
import app.di.factories.LessonItemContainerModule;
import app.di.factories.LessonItemContainerViewModelFactory;
import app.di.factories.LessonItemContainerViewModelProvider;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class LessonItemContainerFragmentSubcomponent implements AndroidInjector {
    private final LessonItemContainerFragmentSubcomponent lessonItemContainerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LessonItemContainerModule lessonItemContainerModule;

    private final LessonItemContainerFragment fragment;

    /**
     * Wraps the constructor's fragment so that provider-based factories can receive it; get
     * returns that same instance.
     */
    private Provider<LessonItemContainerFragment> arg0Provider;

    private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

    /**
     * Built by LessonItemContainerViewModelFactory in initialize and then passed into
     * AudioPlayerViewModelFactory, which yields the LessonItemContainerViewModel provider.
     */
    private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

    private Provider<LessonItemContainerViewModel> lessonItemContainerViewModelImplProvider;

    private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

    public LessonItemContainerFragmentSubcomponent(AppComponentImpl appComponentImpl,
            LessonItemContainerModule lessonItemContainerModule,
            LessonItemContainerFragment arg2Param) {
        this.appComponentImpl = appComponentImpl;
        this.lessonItemContainerModule = lessonItemContainerModule;
        this.fragment = arg2Param;

        initialize(lessonItemContainerModule, arg2Param);
    }

    private void initialize(final LessonItemContainerModule lessonItemContainerModule,
            final LessonItemContainerFragment arg2Param) {
        // Comes first because the factory two steps below consumes this provider.
        this.arg0Provider = InstanceFactory.create(arg2Param);
        // This session factory and LessonSharedViewModelFactory both take the primary audio player
        // provider, while the flash card pager uses the secondary one.
        this.audioPlayerViewModelImplProvider = new PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl));

        // Must follow the two assignments above, since it reads arg0Provider and
        // audioPlayerViewModelImplProvider, which would still be null if this line moved up. The
        // cast back to PlaybackSessionFactory always holds because the field was just set to one.
        this.provideAudioPlayerViewModelProvider = new LessonItemContainerViewModelFactory(lessonItemContainerModule, arg0Provider, (PlaybackSessionFactory) audioPlayerViewModelImplProvider);

        // Depends on provideAudioPlayerViewModelProvider from the previous step, so it has to stay
        // after it.
        this.lessonItemContainerViewModelImplProvider = new AudioPlayerViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), provideAudioPlayerViewModelProvider, AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl));

        // Independent of the chain above. Its ten providers are passed by position, so their order
        // must match the factory's constructor.
        this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectLessonItemContainerFragment((LessonItemContainerFragment) arg0);
    }

    private LessonItemContainerFragment injectLessonItemContainerFragment(
            LessonItemContainerFragment instance) {
        // Gives the fragment the app component's dispatching injector for injecting its own child
        // fragments.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // Both view model calls receive the module and the fragment captured at construction
        // rather than the inject argument.
        instance.lessonItemContainerViewModel = LessonItemContainerViewModelProvider.provideViewModel(lessonItemContainerModule, fragment, lessonItemContainerViewModelImplProvider);
        instance.lessonSharedViewModel = LessonItemContainerActivityViewModelProvider.provideActivityViewModel(lessonItemContainerModule, fragment, lessonSharedViewModelImplProvider);
        // The provider's value is cast to ExerciseFragmentFactory, so a different type raises
        // ClassCastException here.
        instance.exerciseFragmentFactory = (ExerciseFragmentFactory) AppComponentImpl.getExerciseFragmentFactoryProvider(appComponentImpl).get();
        return instance;
    }
}
