/*
 * The constructor builds two view model factories from app-level providers: one for
 * CyroDexViewModelImpl, and an AuthenticatorFactory for InstitutionalUserSharedViewModelImpl. Each
 * inject call sets the DaggerFragment child injector and the tracker. It then routes both
 * factories, together with the module and the fragment bound at construction, through separate
 * module factory methods.
 */
package app.injection;

import app.auth.AuthenticatorFactory;
import app.auth.InstitutionalUserSharedViewModelImpl;
import app.di.factories.CyroDexModule;
import app.di.factories.CyroDexSecondViewModelFactory;
import app.di.factories.CyroDexViewModelFactory;
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import dagger.android.AndroidInjector;
import cyrodex.CyroDexViewModelImpl;
import cyrodex.CyroDexViewModelImplFactory;
import dagger.internal.Provider;
import tracking.AppTracker;

/**
 * Injector bound to one CyroDexFragment, supplying both its own view model and the
 * institutional user shared view model.
 */
public final class CyroDexFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final CyroDexFragment cyroDexFragment;
    private final CyroDexModule cyroDexModule;
    private Provider<CyroDexViewModelImpl> cyroDexViewModelImplProvider;
    private Provider<InstitutionalUserSharedViewModelImpl> institutionalUserSharedViewModelImplProvider;
    private final CyroDexFragmentSubcomponentImpl cyroDexFragmentSubcomponentImpl = this;

    public CyroDexFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CyroDexModule cyroDexModule, CyroDexFragment cyroDexFragment) {
        this.appComponentImpl = appComponentImpl;
        this.cyroDexModule = cyroDexModule;
        this.cyroDexFragment = cyroDexFragment;
        // Needs only the crash reporting and user repository providers; it is built once and
        // reused by every injection.
        this.cyroDexViewModelImplProvider = new CyroDexViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
        // Adds the social authenticator and analytics providers to the two that the other factory
        // also takes.
        this.institutionalUserSharedViewModelImplProvider = new AuthenticatorFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        injectCyroDexFragment((CyroDexFragment) obj);
    }

    private CyroDexFragment injectCyroDexFragment(CyroDexFragment cyroDexFragment) {
        // Sets the androidInjector that DaggerFragment exposes, so fragments nested in this one
        // can be injected through the app's dispatching injector.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(cyroDexFragment, this.appComponentImpl.getDispatchingAndroidInjectorOfObject());
        cyroDexFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // The viewModel field takes the result of CyroDexSecondViewModelFactory applied to
        // cyroDexViewModelImplProvider.
        cyroDexFragment.viewModel = CyroDexSecondViewModelFactory.createCyroDexSecondViewModel(this.cyroDexModule, this.cyroDexFragment, this.cyroDexViewModelImplProvider);
        // The navigator field is filled from institutionalUserSharedViewModelImplProvider via
        // CyroDexViewModelFactory; keep this pairing intact if either factory changes.
        cyroDexFragment.navigator = CyroDexViewModelFactory.createCyroDexViewModel(this.cyroDexModule, this.cyroDexFragment, this.institutionalUserSharedViewModelImplProvider);
        return cyroDexFragment;
    }
}
