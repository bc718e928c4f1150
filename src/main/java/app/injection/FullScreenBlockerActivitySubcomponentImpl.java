/*
 * Fills a FullScreenBlockerActivity's injected fields. initialize creates a single view-model
 * provider from crash reporting and the user repository. inject assigns viewModelFactory from the
 * app component's tracker provider. It then obtains viewModel from
 * FullScreenBlockerViewModelFactory, passing the activity stored at construction and that
 * provider. Unlike the fragment injectors, no Android injector is set on the instance.
 */
package app.injection;

import app.di.factories.FullScreenBlockerViewModelFactory;
import com.belriria.student.feature.full_screen_blocker.FullScreenBlockerActivity;
import dagger.android.AndroidInjector;
import fullscreenblocker.FullScreenBlockerViewModel;
import fullscreenblocker.FullScreenBlockerViewModelProvider;

public final class FullScreenBlockerActivitySubcomponentImpl implements AndroidInjector<FullScreenBlockerActivity> {
    private final AppComponentImpl appComponentImpl;

    private final FullScreenBlockerActivitySubcomponentImpl fullScreenBlockerActivitySubcomponentImpl = this;

    private final FullScreenBlockerActivity fullScreenBlockerActivity;

    private dagger.internal.Provider<FullScreenBlockerViewModel> fullScreenBlockerViewModelImplProvider;

    public FullScreenBlockerActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                                              FullScreenBlockerActivity fullScreenBlockerActivityParam) {
        this.appComponentImpl = appComponentImpl;
        this.fullScreenBlockerActivity = fullScreenBlockerActivityParam;


        initialize(fullScreenBlockerActivityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FullScreenBlockerActivity fullScreenBlockerActivityParam) {
        // The provider is typed as FullScreenBlockerViewModel, so the factory method receives the
        // interface type rather than an implementation type.
        this.fullScreenBlockerViewModelImplProvider =
                    new FullScreenBlockerViewModelProvider(appComponentImpl.crashlyticsProvider, appComponentImpl.userRepositoryProvider);

    }

    @Override
    public final void inject(FullScreenBlockerActivity fullScreenBlockerActivity) {
        injectFullScreenBlockerActivity(fullScreenBlockerActivity);
    }

    private FullScreenBlockerActivity injectFullScreenBlockerActivity(FullScreenBlockerActivity instance) {
        instance.viewModelFactory = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                FullScreenBlockerViewModelFactory.provideFullScreenBlockerViewModel(fullScreenBlockerActivity, fullScreenBlockerViewModelImplProvider);
        return instance;
    }
}
