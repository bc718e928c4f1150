/*
 * Fills an odd one out exercise fragment's fields. initialize builds two providers once per
 * subcomponent: a lambda that constructs the exercise view model, and a factory for the lesson
 * shared view model fed by ten app providers. inject sets the Android injector through the
 * dagger.android helper and the tracker. It then sets viewModel and sharedViewModel through static
 * factories that receive the module, the captured fragment and the matching provider.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.lesson3.LessonSharedViewModelImpl;
import app.lesson3.LessonSharedViewModelFactory;
import app.di.factories.OddOneOutModule;
import app.di.factories.OddOneOutViewModelFactory2;
import app.di.factories.OddOneOutViewModelFactory;
import exercise.oddoneout.OddOneOutViewModelImpl;
import tracking.AppTracker;

public final class OddOneOutSubcomponentImpl implements AndroidInjector<OddOneOutFragment> {
    private final AppComponentImpl appComponentImpl;

    private final OddOneOutModule oddOneOutModule;

    private final OddOneOutFragment fragment;

    private final OddOneOutSubcomponentImpl oddOneOutFragmentSubcomponentImpl = this;

    private Provider<OddOneOutViewModelImpl> oddOneOutViewModelImplProvider;

    private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

    public OddOneOutSubcomponentImpl(AppComponentImpl appComponentImpl, OddOneOutModule oddOneOutModule, OddOneOutFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.oddOneOutModule = oddOneOutModule;
        this.fragment = fragment;

        initialize(oddOneOutModule, fragment);
    }

    private void initialize(final OddOneOutModule oddOneOutModule,
            final OddOneOutFragment fragment) {
        // The lambda calls get on the crash reporting, user, exercise repository and IO context
        // providers only when it is invoked. Each call builds a new OddOneOutViewModelImpl from
        // the values current at that moment.
        this.oddOneOutViewModelImplProvider = () -> new OddOneOutViewModelImpl(AppComponentImpl.getCrashlyticsProvider(appComponentImpl).get(), AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getIoContextProvider(appComponentImpl).get());
        // The ten app providers, including audio player, settings, the correct and incorrect
        // solution resource URIs, the timer and analytics, are passed as providers and not
        // resolved here.
        this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(OddOneOutFragment arg0) {
        injectOddOneOutFragment(arg0);
    }

    private OddOneOutFragment injectOddOneOutFragment(OddOneOutFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // viewModel pairs OddOneOutViewModelFactory2 with the exercise provider. sharedViewModel
        // pairs OddOneOutViewModelFactory with the lesson shared provider. Swapping the providers
        // would not compile unless the factories' parameter types allowed it.
        instance.viewModel = OddOneOutViewModelFactory2.createViewModel(oddOneOutModule, fragment, oddOneOutViewModelImplProvider);
        instance.sharedViewModel = OddOneOutViewModelFactory.provideOddOneOutViewModel(oddOneOutModule, fragment, lessonSharedViewModelImplProvider);
        return instance;
    }
}
