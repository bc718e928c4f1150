/*
 * Fills the learn screen fragment's fields. initialize builds two view model providers once per
 * subcomponent: one fed by twelve app-level providers and one, for the dashboard view model, fed
 * by six. inject sets the Android injector through the dagger.android helper and the tracker. It
 * then sets both view models through static factories that take the module, the captured fragment
 * and a provider. Last it sets the animation runner, the preference store and the deeplink
 * handler.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learn.LearnFragment;

import animation.AnimationRunner;
import common.PreferenceStore;
import dagger.android.AndroidInjector;
import feature.dashboard.DashboardViewModelFactory;
import feature.dashboard.DashboardViewModelImpl;
import dagger.internal.Provider;
import learn.LearnViewModelImpl;
import learn.LearnViewModelImplFactory;
import app.di.factories.LearnModule;
import app.di.factories.LearnViewModelFactory;
import app.di.factories.LearnViewModelProvider;
import tracking.AppTracker;

public final class LearnSubcomponentImpl implements AndroidInjector<LearnFragment> {
    private final AppComponentImpl appComponentImpl;

    private final LearnModule learnModule;

    private final LearnFragment fragment;

    private final LearnSubcomponentImpl learnFragmentSubcomponentImpl = this;

    private Provider<LearnViewModelImpl> learnViewModelImplProvider;

    private Provider<DashboardViewModelImpl> dashboardViewModelImplProvider;

    public LearnSubcomponentImpl(AppComponentImpl appComponentImpl, LearnModule learnModule, LearnFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.learnModule = learnModule;
        this.fragment = fragment;

        initialize(learnModule, fragment);
    }

    private void initialize(final LearnModule learnModule,
            final LearnFragment fragment) {
        // Twelve app providers are passed unresolved, including user, settings, contents, lesson,
        // timer, event bus, analytics and engagement sources. Reordering these arguments would
        // only compile if the factory's parameter types still matched.
        this.learnViewModelImplProvider = new LearnViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getContentsRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getUserEngagementControllerImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl));
        // The dashboard provider shares crash reporting, user, event bus and flavor sources with
        // the learn provider, and adds classroom and shake detector providers.
        this.dashboardViewModelImplProvider = new DashboardViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl), AppComponentImpl.getShakeDetectorProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl));
    }

    @Override
    public void inject(LearnFragment arg0) {
        injectLearnFragment(arg0);
    }

    private LearnFragment injectLearnFragment(LearnFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // learnViewModel comes from LearnViewModelProvider with the learn provider.
        // dashboardViewModel comes from LearnViewModelFactory with the dashboard provider, so the
        // two factory classes are not interchangeable.
        instance.learnViewModel = LearnViewModelProvider.provideLearnViewModel(learnModule, fragment, learnViewModelImplProvider);
        instance.dashboardViewModel = LearnViewModelFactory.provideLearnViewModel(learnModule, fragment, dashboardViewModelImplProvider);
        // The animation runner and the preference store are read from untyped app providers, so
        // their values are cast. A provider that returned another type would make these casts
        // throw ClassCastException.
        instance.animationRunner = (AnimationRunner) AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get();
        instance.preferenceStore = (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(appComponentImpl).get();
        // The app's one deeplink handler comes from the app component, not through a provider
        // field.
        instance.deeplinkHandler = AppComponentImpl.createDeeplinkHandler(appComponentImpl);
        return instance;
    }
}
