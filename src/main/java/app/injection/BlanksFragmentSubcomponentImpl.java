/*
 * Fills a BlanksFragment's injected fields for the blanks exercise. initialize turns the fragment
 * into a provider and wraps the audio-player and user-input view-model factories through
 * BlanksModule, so both are bound to that fragment. It then defines the exercise view model as a
 * lambda that combines those two with repositories, the IO context and settings, and defines a
 * separate lesson-wide shared view model. inject sets the injector and tracker, obtains viewModel
 * and sharedViewModel through module factory methods, and copies two app-wide
 * singletons-by-provider onto the fragment.
 */
package app.injection;

import app.di.factories.BlanksActivityViewModelFactory;
import app.di.factories.BlanksModule;
import app.di.factories.BlanksViewModelFactory;
import app.di.factories.BlanksViewModelFactory2;
import app.di.factories.BlanksViewModelProviderFactory;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import app.textinput.SpeechInputViewModel;
import app.textinput.UserInputViewModelImpl;
import app.textinput.UserInputViewModelImplFactory;
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;
import dagger.android.AndroidInjector;
import exercise.blanks.BlanksViewModelImpl;

public final class BlanksFragmentSubcomponentImpl implements AndroidInjector<BlanksFragment> {
    private final AppComponentImpl appComponentImpl;

    private final BlanksModule blanksModule;

    private final BlanksFragment blanksFragment;

    private final BlanksFragmentSubcomponentImpl blanksFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<BlanksFragment> blanksFragmentProvider;

    private dagger.internal.Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

    private dagger.internal.Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

    private dagger.internal.Provider<UserInputViewModelImpl> userInputViewModelImplProvider;

    private dagger.internal.Provider<SpeechInputViewModel> provideUserInputViewModelProvider;

    private dagger.internal.Provider<BlanksViewModelImpl> blanksViewModelImplProvider;

    private dagger.internal.Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

    public BlanksFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                   BlanksModule blanksModuleParam,
                                   BlanksFragment blanksFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.blanksModule = blanksModuleParam;
        this.blanksFragment = blanksFragmentParam;


        initialize(blanksModuleParam, blanksFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BlanksModule blanksModuleParam,
                            final BlanksFragment blanksFragmentParam) {
        // Wraps the fragment so module factories that expect a Provider<BlanksFragment> can
        // receive it; get() hands back this same fragment each time.
        this.blanksFragmentProvider = dagger.internal.InstanceFactory.create(blanksFragmentParam);
        // Plain implementation factory; the module wrapper below decides how the fragment obtains
        // its audio player view model.
        this.audioPlayerViewModelImplProvider =
                    new PlaybackSessionFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.primaryAudioPlayerProvider);
        // The cast holds only while audioPlayerViewModelImplProvider is still the
        // PlaybackSessionFactory assigned above. A different provider there throws
        // ClassCastException here.
        this.provideAudioPlayerViewModelProvider =
                    new BlanksViewModelFactory(blanksModuleParam, blanksFragmentProvider,
                            (PlaybackSessionFactory) audioPlayerViewModelImplProvider);
        // Built from the special-character and speech-recognizer providers; feeds only the module
        // wrapper below.
        this.userInputViewModelImplProvider =
                    new UserInputViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.specialCharacterProviderManagerProvider,
                            appComponentImpl.speechRecognizerAdapterImplProvider);
        // Same pattern as the audio wrapper. The cast depends on userInputViewModelImplProvider
        // still being the UserInputViewModelImplFactory.
        this.provideUserInputViewModelProvider =
                    new BlanksViewModelProviderFactory(blanksModuleParam, blanksFragmentProvider,
                            (UserInputViewModelImplFactory) userInputViewModelImplProvider);
        // Each get() builds a new BlanksViewModelImpl and calls get() on every dependency at that
        // moment. This includes the two module-wrapped view models, so they are resolved per call.
        // The lambda reads the provider fields only when invoked, so those fields must be set
        // before the first get(), not before this assignment.
        this.blanksViewModelImplProvider =
                    () -> new BlanksViewModelImpl(
                            appComponentImpl.crashlyticsProvider.get(),
                            appComponentImpl.userRepositoryProvider.get(),
                            appComponentImpl.dalsaLixModelFactoryImplProvider.get(),
                            appComponentImpl.exerciseRepositoryProvider.get(),
                            appComponentImpl.ioContextProvider.get(),
                            provideAudioPlayerViewModelProvider.get(),
                            appComponentImpl.appSettingsRepositoryImplProvider.get(),
                            provideUserInputViewModelProvider.get());
        // Lesson-wide state drawing on audio playback, settings, the timer and analytics. It also
        // takes the correct and incorrect solution resource URI providers.
        this.lessonSharedViewModelImplProvider =
                    new LessonSharedViewModelFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.lessonRepositoryProvider,
                            appComponentImpl.primaryAudioPlayerProvider,
                            appComponentImpl.userSettingsRepositoryImplProvider,
                            appComponentImpl.appSettingsRepositoryImplProvider,
                            appComponentImpl.correctSolutionResourceUriProvider,
                            appComponentImpl.incorrectSolutionResourceUriProvider,
                            appComponentImpl.lessonTimerProvider,
                            appComponentImpl.analyticsProvider);
    }

    @Override
    public final void inject(BlanksFragment blanksFragment) {
        injectBlanksFragment(blanksFragment);
    }

    private BlanksFragment injectBlanksFragment(BlanksFragment instance) {
        // The injector goes in first so child fragments can be injected afterwards.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        // The module method receives the lambda provider, so the exercise view model and its
        // nested view models are only built if that method calls get().
        instance.viewModel =
                BlanksViewModelFactory2.provideBlanksViewModel(blanksModule, blanksFragment, blanksViewModelImplProvider);
        instance.sharedViewModel =
                BlanksActivityViewModelFactory.provideBlanksActivityViewModel(blanksModule, blanksFragment, lessonSharedViewModelImplProvider);
        // Keyboard manager and dalsaLixContext come straight from app-level providers, with no
        // fragment-specific wrapping.
        instance.keyboardManager = appComponentImpl.keyboardManagerProvider.get();
        instance.dalsaLixContext = appComponentImpl.dalsaLixContextProvider.get();
        return instance;
    }
}
