/*
 * Injects one InfoFragment. Its view model factory is made once in the constructor from the crash
 * reporting and user repository providers, and each inject call sets the child injector, the
 * tracker and the view model.
 */
package app.injection;

import app.di.factories.InfoModule;
import app.di.factories.InfoViewModelFactory;
import billing.info.ui.InfoViewModelImpl;
import billing.info.ui.InfoViewModelImplFactory;
import com.belriria.student.feature.billing.info.InfoFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class InfoFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private Provider<InfoViewModelImpl> infoViewModelImplProvider;
    private final InfoFragment infoFragment;
    private final InfoModule infoModule;
    private final InfoFragmentSubcomponentImpl infoFragmentSubcomponentImpl = this;

    public InfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, InfoModule infoModule, InfoFragment infoFragment) {
        this.appComponentImpl = appComponentImpl;
        this.infoModule = infoModule;
        this.infoFragment = infoFragment;
        this.infoViewModelImplProvider = new InfoViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        injectInfoFragment((InfoFragment) obj);
    }

    private InfoFragment injectInfoFragment(InfoFragment infoFragment) {
        // Set by direct field access rather than through a members injector.
        infoFragment.androidInjector = this.appComponentImpl.getDispatchingAndroidInjectorOfObject();
        infoFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // InfoViewModelFactory receives the module, the constructor's fragment rather than the
        // argument, and the Provider rather than a built instance.
        infoFragment.viewModel = InfoViewModelFactory.provideInfoViewModel(this.infoModule, this.infoFragment, this.infoViewModelImplProvider);
        return infoFragment;
    }
}
