/*
 * Injects a SettingsFragment with a list view model and a shared view model. The constructor
 * stores the app component, a SettingsModule and the fragment, then initialize builds both
 * providers from app-wide providers. inject casts its argument and fills the child injector,
 * tracker, both view models and the toast manager. Because inject reads the providers, initialize
 * must finish inside the constructor before any inject call.
 */
package app.injection;

import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;

import dagger.android.AndroidInjector;
import app.di.factories.SettingsFragmentViewModelFactory;
import app.di.factories.SettingsModule;
import app.di.factories.SettingsViewModelFactory;
import dagger.internal.Provider;
import dashboard.settings.SettingsListViewModel;
import settings.SettingsListViewModelFactory;
import app.auth2.AuthFactory;
import app.auth2.SettingsSharedViewModelImpl;
import toast.ToastManager;
import tracking.AppTracker;

public final class SettingsFragmentSubcomponent implements AndroidInjector {
    private final SettingsFragmentSubcomponent settingsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Passed to both view model calls in inject along with the fragment captured at construction.
     */
    private final SettingsModule settingsModule;

    private final SettingsFragment fragment;

    private Provider<SettingsListViewModel> settingsViewModelImplProvider;

    private Provider<SettingsSharedViewModelImpl> settingsSharedViewModelImplProvider;

    public SettingsFragmentSubcomponent(AppComponentImpl appComponentImpl,
            SettingsModule settingsModule, SettingsFragment arg1Param) {
        this.appComponentImpl = appComponentImpl;
        this.settingsModule = settingsModule;
        this.fragment = arg1Param;

        // Placed after the field assignments because initialize reads appComponentImpl.
        initialize(settingsModule, arg1Param);
    }

    private void initialize(final SettingsModule settingsModule,
            final SettingsFragment arg1Param) {
        // Nineteen providers are passed by position, so their order must match the
        // SettingsListViewModelFactory constructor exactly.
        this.settingsViewModelImplProvider = new SettingsListViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getSubscriptionRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl), AppComponentImpl.getResourcesProvider(appComponentImpl), AppComponentImpl.getClipboardManagerWrapperProvider(appComponentImpl), AppComponentImpl.getProductRepositoryImplProvider(appComponentImpl), AppComponentImpl.getVersionNameProvider(appComponentImpl), AppComponentImpl.getBuildNumberProvider(appComponentImpl), AppComponentImpl.getOsVersionProvider(appComponentImpl), AppComponentImpl.getSurveyUrlProvider(appComponentImpl), AppComponentImpl.getTermsUrlProvider(appComponentImpl), AppComponentImpl.getPpUrlProvider(appComponentImpl), AppComponentImpl.getPublicAdministrationTermsUrlProvider(appComponentImpl), AppComponentImpl.getPublicAdministrationPpUrlProvider(appComponentImpl));

        // The shared view model comes from AuthFactory, fed the same five providers, in the same
        // order, that ShopActivitySubcomponent gives ShopSharedViewModelImpl_Factory.
        this.settingsSharedViewModelImplProvider = new AuthFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectSettingsFragment((SettingsFragment) arg0);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        // Like the practice expressions subcomponent, this uses
        // getDispatchingAndroidInjectorOfObject for the fragment's injector.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The list view model goes through SettingsViewModelFactory and the shared one through
        // SettingsFragmentViewModelFactory; both receive the module and the constructor's
        // fragment.
        instance.viewModel = SettingsViewModelFactory.provideSettingsViewModelProvider(settingsModule, fragment, settingsViewModelImplProvider);
        instance.sharedViewModel = SettingsFragmentViewModelFactory.provideSettingsViewModel(settingsModule, fragment, settingsSharedViewModelImplProvider);
        // The provider's result is cast to ToastManager, so any other type raises
        // ClassCastException.
        instance.toastManager = (ToastManager) AppComponentImpl.getToastManagerProvider(appComponentImpl).get();
        return instance;
    }
}
