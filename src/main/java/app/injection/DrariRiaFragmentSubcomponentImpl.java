/*
 * Fills a DrariRiaFragment's injected fields. initialize prepares one view-model implementation
 * factory drawing on crash reporting, the user repository, app and user settings, the lesson timer
 * and analytics. inject assigns the dispatching injector and tracker directly. It then obtains
 * viewModel from DrariRiaViewModelFactory, passing the fragment stored at construction and that
 * provider. No module is involved, so the view-model factory method takes only the fragment and
 * the provider.
 */
package app.injection;

import app.di.factories.DrariRiaViewModelFactory;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;
import dagger.android.AndroidInjector;
import drariria.DrariRiaViewModelImpl;
import drariria.DrariRiaViewModelImplFactory;

public final class DrariRiaFragmentSubcomponentImpl implements AndroidInjector<DrariRiaFragment> {
    private final AppComponentImpl appComponentImpl;

    private final DrariRiaFragment drariRiaFragment;

    private final DrariRiaFragmentSubcomponentImpl drariRiaFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<DrariRiaViewModelImpl> drariRiaViewModelImplProvider;

    public DrariRiaFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                       DrariRiaFragment drariRiaFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.drariRiaFragment = drariRiaFragmentParam;


        initialize(drariRiaFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DrariRiaFragment drariRiaFragmentParam) {
        // Kept as a provider; the implementation is only created when DrariRiaViewModelFactory
        // requests it.
        this.drariRiaViewModelImplProvider =
                    new DrariRiaViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.appSettingsRepositoryImplProvider,
                            appComponentImpl.userSettingsRepositoryImplProvider,
                            appComponentImpl.lessonTimerProvider,
                            appComponentImpl.analyticsProvider);

    }

    @Override
    public final void inject(DrariRiaFragment drariRiaFragment) {
        injectDrariRiaFragment(drariRiaFragment);
    }

    private DrariRiaFragment injectDrariRiaFragment(DrariRiaFragment instance) {
        // Writes androidInjector directly instead of through DaggerFragment_MembersInjector as the
        // other fragment injectors here do, so the field must stay accessible from this package.
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                DrariRiaViewModelFactory.createViewModel(drariRiaFragment, drariRiaViewModelImplProvider);
        return instance;
    }
}
