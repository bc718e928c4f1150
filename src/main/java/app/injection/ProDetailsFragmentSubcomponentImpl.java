/*
 * Injects one ProDetailsFragment. The constructor builds a ProDetailsViewModelImplFactory from the
 * crash reporting, user and product repository providers. Each inject call sets the DaggerFragment
 * child injector, the tracker, and a view model built by
 * ProDetailsViewModelFactory.createViewModel.
 */
package app.injection;

import app.di.factories.BillingModule;
import app.di.factories.ProDetailsViewModelFactory;
import app.settings.proDetails.ProDetailsViewModelImpl;
import app.settings.proDetails.ProDetailsViewModelImplFactory;
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class ProDetailsFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private Provider<ProDetailsViewModelImpl> proDetailsViewModelImplProvider;
    private final ProDetailsFragment proDetailsFragment;
    /**
     * A BillingModule instance supplied by the injector factory; it is the module argument of
     * createViewModel.
     */
    private final BillingModule proDetailsModule;
    private final ProDetailsFragmentSubcomponentImpl proDetailsFragmentSubcomponentImpl = this;

    public ProDetailsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BillingModule proDetailsModule, ProDetailsFragment proDetailsFragment) {
        this.appComponentImpl = appComponentImpl;
        this.proDetailsModule = proDetailsModule;
        this.proDetailsFragment = proDetailsFragment;
        // Built once per subcomponent, so all injections through it share this factory and its
        // captured providers.
        this.proDetailsViewModelImplProvider = new ProDetailsViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getProductRepositoryImplProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        // The cast means any other argument type fails with ClassCastException before injection
        // starts.
        injectProDetailsFragment((ProDetailsFragment) obj);
    }

    private ProDetailsFragment injectProDetailsFragment(ProDetailsFragment proDetailsFragment) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(proDetailsFragment, this.appComponentImpl.getDispatchingAndroidInjectorOfObject());
        proDetailsFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Passes the fragment bound at construction, not the argument, along with the provider
        // rather than a built view model.
        proDetailsFragment.viewModel = ProDetailsViewModelFactory.createViewModel(this.proDetailsModule, this.proDetailsFragment, this.proDetailsViewModelImplProvider);
        return proDetailsFragment;
    }
}
