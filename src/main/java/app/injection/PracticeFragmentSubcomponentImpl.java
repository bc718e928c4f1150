/*
 * Fills a PracticeFragment's injected fields. initialize builds two implementation providers: one
 * for the practice view model, from crash reporting, the user repository and the timer, and one
 * for the dashboard view model, from repositories, a shake detector, the event bus and the flavor.
 * inject sets the injector and tracker, obtains viewModel and progressTracker through
 * PracticeModule factory methods with the fragment stored at construction, and finally sets an
 * animation runner. progressTracker is filled from the dashboard provider, not a practice-specific
 * one.
 */
package app.injection;

import app.di.factories.PracticeModule;
import app.di.factories.PracticeViewModelProvider;
import app.di.factories.PracticeViewModel_Factory;
import app.practice.navigation.PracticeViewModelImpl;
import app.practice.navigation.PracticeViewModelImplFactory;
import com.belriria.student.feature.dashboard.practice.PracticeFragment;
import dagger.android.AndroidInjector;
import feature.dashboard.DashboardViewModelFactory;
import feature.dashboard.DashboardViewModelImpl;

public final class PracticeFragmentSubcomponentImpl implements AndroidInjector<PracticeFragment> {
    private final AppComponentImpl appComponentImpl;

    private final PracticeModule practiceModule;

    private final PracticeFragment practiceFragment;

    private final PracticeFragmentSubcomponentImpl practiceFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<PracticeViewModelImpl> practiceViewModelImplProvider;

    private dagger.internal.Provider<DashboardViewModelImpl> dashboardViewModelImplProvider;

    public PracticeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                     PracticeModule practiceModuleParam,
                                     PracticeFragment practiceFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.practiceModule = practiceModuleParam;
        this.practiceFragment = practiceFragmentParam;


        initialize(practiceModuleParam, practiceFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PracticeModule practiceModuleParam,
                            final PracticeFragment practiceFragmentParam) {
        this.practiceViewModelImplProvider =
                    new PracticeViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.lessonTimerProvider);
        // The flavor provider is fetched through the static AppComponentImpl.getFlavorProvider
        // accessor, while the other dependencies are read as fields.
        this.dashboardViewModelImplProvider =
                    new DashboardViewModelFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.classroomRepositoryProvider,
                            appComponentImpl.shakeDetectorProvider,
                            appComponentImpl.eventBusProvider,
                            AppComponentImpl.getFlavorProvider(appComponentImpl));
    }

    @Override
    public final void inject(PracticeFragment practiceFragment) {
        injectPracticeFragment(practiceFragment);
    }

    private PracticeFragment injectPracticeFragment(PracticeFragment instance) {
        // The injector is set before the view models are created.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                PracticeViewModel_Factory.providePracticeViewModel(practiceModule, practiceFragment, practiceViewModelImplProvider);
        // Passes the dashboard implementation provider, so progressTracker is a dashboard view
        // model obtained through PracticeModule for this fragment.
        instance.progressTracker =
                PracticeViewModelProvider.provideViewModel(practiceModule, practiceFragment, dashboardViewModelImplProvider);
        instance.suspendedAnimationRunner = appComponentImpl.suspendedAnimationRunnerProvider.get();
        return instance;
    }
}
