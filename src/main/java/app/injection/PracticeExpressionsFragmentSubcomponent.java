/*
 * Injects a PracticeExpressionsFragment. The constructor keeps the app component, a PracticeModule
 * and the fragment, then builds one view model provider from eight app-wide providers:
 * Crashlytics, user repository, date time, lesson timer, flavor, expression repository, user
 * settings and analytics. inject casts its argument and sets the child injector, tracker and view
 * model.
 */
package app.injection;

import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

import dagger.android.AndroidInjector;
import app.di.factories.PracticeExpressionsViewModelProvider;
import app.di.factories.PracticeModule;
import practice.PracticeExpressionsViewModelFactory_Factory;
import feature.practice.expressions.PracticeExpressionsViewModelImpl;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class PracticeExpressionsFragmentSubcomponent implements AndroidInjector {
    private final PracticeExpressionsFragmentSubcomponent practiceExpressionsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Used only at inject time, where the view model call receives it together with the fragment.
     */
    private final PracticeModule practiceModule;

    private final PracticeExpressionsFragment fragment;

    private Provider<PracticeExpressionsViewModelImpl> practiceExpressionsViewModelImplProvider;

    public PracticeExpressionsFragmentSubcomponent(AppComponentImpl appComponentImpl,
            PracticeModule practiceModule, PracticeExpressionsFragment arg2Param) {
        this.appComponentImpl = appComponentImpl;
        this.practiceModule = practiceModule;
        this.fragment = arg2Param;

        initialize(practiceModule, arg2Param);
    }

    private void initialize(final PracticeModule practiceModule,
            final PracticeExpressionsFragment arg2Param) {
        // The eight providers are positional, so keep them in the order the factory's constructor
        // declares.
        this.practiceExpressionsViewModelImplProvider = new PracticeExpressionsViewModelFactory_Factory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectPracticeExpressionsFragment((PracticeExpressionsFragment) arg0);
    }

    private PracticeExpressionsFragment injectPracticeExpressionsFragment(
            PracticeExpressionsFragment instance) {
        // Unlike the lesson item and flash card subcomponents, this passes
        // getDispatchingAndroidInjectorOfObject as the fragment's injector.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The module and the constructor's fragment go to the view model call along with the
        // provider built in initialize.
        instance.viewModel = PracticeExpressionsViewModelProvider.provideViewModel(practiceModule, fragment, practiceExpressionsViewModelImplProvider);
        return instance;
    }
}
