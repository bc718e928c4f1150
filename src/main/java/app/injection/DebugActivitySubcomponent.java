/*
 * Injects a DebugActivity. The constructor stores the app component and the activity, then builds
 * the view model provider from the Crashlytics and user repository providers. inject later casts
 * its argument and fills the tracker, toast manager, view model and remote config from that state.
 */
package app.injection;

import com.belriria.student.feature.debug.DebugActivity;

import config.RemoteConfigProvider;
import dagger.android.AndroidInjector;
import debug.DebugViewModelImpl;
import debug.DebugViewModelImplFactory;
import app.di.factories.DebugViewModelProvider;
import dagger.internal.Provider;
import toast.ToastManager;
import tracking.AppTracker;

public final class DebugActivitySubcomponent implements AndroidInjector {
    private final DebugActivitySubcomponent debugActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DebugActivity activity;

    private Provider<DebugViewModelImpl> debugViewModelImplProvider;

    public DebugActivitySubcomponent(AppComponentImpl appComponentImpl,
            DebugActivity arg1Param) {
        this.appComponentImpl = appComponentImpl;
        this.activity = arg1Param;

        // Runs last in the constructor, after appComponentImpl is set, because initialize reads
        // providers from it.
        initialize(arg1Param);
    }

    private void initialize(final DebugActivity arg1Param) {
        this.debugViewModelImplProvider = new DebugViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectDebugActivity((DebugActivity) arg0);
    }

    private DebugActivity injectDebugActivity(DebugActivity instance) {
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The provider's result is cast, so a value of another type raises ClassCastException
        // during injection.
        instance.toastManager = (ToastManager) AppComponentImpl.getToastManagerProvider(appComponentImpl).get();
        // The view model call receives the activity captured at construction, not the inject
        // argument, together with the provider built in initialize.
        instance.viewModel = DebugViewModelProvider.provideDebugViewModel(activity, debugViewModelImplProvider);
        instance.remoteConfigProvider = (RemoteConfigProvider) AppComponentImpl.getRemoteConfigProvider(appComponentImpl).get();
        return instance;
    }
}
