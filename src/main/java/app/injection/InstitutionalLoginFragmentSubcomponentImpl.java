/*
 * Injects an InstitutionalLoginFragment with two view-model-derived fields. initialize builds an
 * InstitutionalLoginViewModel_Factory from seven app-level providers and an AuthenticatorFactory
 * from four. injectInstitutionalLoginFragment passes the first, with the stored module and host
 * fragment, to InstitutionalLoginViewModelFactory2 for the viewModel field, and the second to
 * InstitutionalLoginViewModelFactory for the navigator field. The provider fields are set only by
 * initialize, which the constructor runs last.
 */
package app.injection;

import app.auth.AuthenticatorFactory;
import app.auth.InstitutionalUserSharedViewModelImpl;
import app.di.factories.InstitutionalLoginModule;
import app.di.factories.InstitutionalLoginViewModelFactory;
import app.di.factories.InstitutionalLoginViewModelFactory2;
import app.institutionallogin.InstitutionalLoginViewModel_Factory;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class InstitutionalLoginFragmentSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final InstitutionalLoginModule institutionalLoginModule;

  private final InstitutionalLoginFragment hostFragment;

  private final InstitutionalLoginFragmentSubcomponentImpl institutionalLoginFragmentSubcomponentImpl = this;

  /**
   * Source for the fragment's viewModel field through InstitutionalLoginViewModelFactory2.
   */
  private Provider<InstitutionalLoginViewModelImpl> institutionalLoginViewModelImplProvider;

  /**
   * Holds an AuthenticatorFactory; its result reaches the fragment as navigator, not as a view
   * model field.
   */
  private Provider<InstitutionalUserSharedViewModelImpl> institutionalUserSharedViewModelImplProvider;

  public InstitutionalLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      InstitutionalLoginModule institutionalLoginModuleParam,
      InstitutionalLoginFragment hostFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.institutionalLoginModule = institutionalLoginModuleParam;
    this.hostFragment = hostFragmentParam;
    initialize(institutionalLoginModuleParam, hostFragmentParam);

  }

  private void initialize(
      final InstitutionalLoginModule institutionalLoginModuleParam,
      final InstitutionalLoginFragment hostFragmentParam) {
    Provider crashlyticsProvider = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider subscriptionRepositoryProvider = AppComponentImpl.getSubscriptionRepositoryProvider(appComponentImpl);

    Provider tickerProvider = AppComponentImpl.getTickerProvider(appComponentImpl);

    Provider socialAuthenticatorProvider = AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl);

    Provider appSettingsRepositoryImplProvider = AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl);

    Provider deviceRepositoryProvider = AppComponentImpl.getDeviceRepositoryProvider(appComponentImpl);

    // Seven providers, including subscription, ticker, social authenticator and device sources,
    // are handed over unresolved; the factory decides when to call get on them.
    this.institutionalLoginViewModelImplProvider = new InstitutionalLoginViewModel_Factory(crashlyticsProvider, userRepositoryProvider, subscriptionRepositoryProvider, tickerProvider, socialAuthenticatorProvider, appSettingsRepositoryImplProvider, deviceRepositoryProvider);

    Provider crashlyticsProvider2 = AppComponentImpl.getCrashlyticsProvider(appComponentImpl);

    Provider userRepositoryProvider2 = AppComponentImpl.getUserRepositoryProvider(appComponentImpl);

    Provider socialAuthenticatorProvider2 = AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl);

    Provider analyticsProvider = AppComponentImpl.getAnalyticsProvider(appComponentImpl);

    // Built from fresh accessor calls rather than the locals above, so it shares only what
    // AppComponentImpl itself hands back for crashlytics, user repository and social
    // authenticator.
    this.institutionalUserSharedViewModelImplProvider = new AuthenticatorFactory(crashlyticsProvider2, userRepositoryProvider2, socialAuthenticatorProvider2, analyticsProvider);

  }

  @Override
  public void inject(Object arg0) {
    // The cast throws ClassCastException for anything other than an InstitutionalLoginFragment,
    // before the injector field is touched.
    injectInstitutionalLoginFragment((InstitutionalLoginFragment) arg0);
  }

  /**
   * Sets the android injector first, then appTracker from the tracker provider, then viewModel and
   * navigator; both factory calls use the hostFragment captured at construction, so instance is
   * expected to be that fragment.
   */
  private InstitutionalLoginFragment injectInstitutionalLoginFragment(
      InstitutionalLoginFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = InstitutionalLoginViewModelFactory2.createViewModel(institutionalLoginModule, hostFragment, institutionalLoginViewModelImplProvider);
    instance.navigator = InstitutionalLoginViewModelFactory.provideInstitutionalLoginViewModel(institutionalLoginModule, hostFragment, institutionalUserSharedViewModelImplProvider);
    return instance;
  }
}
