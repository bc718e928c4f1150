/*
 * Sets a UiModeSwitcherFragment's Android injector, tracker and view model. The constructor builds
 * one view model factory from three app-level providers and keeps the module and fragment. Each
 * inject passes those three to UiModeSwitcherViewModelProvider, so the view model request names
 * the constructor's fragment, not the argument.
 */
package app.injection;

import app.di.factories.UiModeSwitcherModule;
import app.di.factories.UiModeSwitcherViewModelProvider;
import app.uimode.UiModeSwitcherViewModelImpl;
import app.uimode.UiModeSwitcherViewModelImplFactory;
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class UiModeSwitcherFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final UiModeSwitcherFragmentSubcomponentImpl uiModeSwitcherFragmentSubcomponentImpl = this;
    private final UiModeSwitcherFragment fragment;
    private final UiModeSwitcherModule uiModeSwitcherModule;
    /**
     * Built once in the constructor and reused by every inject call.
     */
    private Provider<UiModeSwitcherViewModelImpl> uiModeSwitcherViewModelProvider;

    @Override
    public void inject(Object obj) {
        UiModeSwitcherFragment uiModeSwitcherFragment = (UiModeSwitcherFragment) obj;
        // Written directly to the field, whereas some sibling injectors use the dagger support
        // helper; the cast above throws for any other type.
        uiModeSwitcherFragment.androidInjector = this.appComponentImpl.getDispatchingAndroidInjector();
        uiModeSwitcherFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        uiModeSwitcherFragment.viewModel = UiModeSwitcherViewModelProvider.provideViewModel(this.uiModeSwitcherModule, this.fragment, this.uiModeSwitcherViewModelProvider);
    }

    public UiModeSwitcherFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl, final UiModeSwitcherModule uiModeSwitcherModule, final UiModeSwitcherFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.uiModeSwitcherModule = uiModeSwitcherModule;
        this.fragment = fragment;
        // Takes three app-level providers, in this order, one more than the conversation guide and
        // onboarding view model factories.
        this.uiModeSwitcherViewModelProvider = new UiModeSwitcherViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getUiModeSwitcherProvider(appComponentImpl));
    }
}
