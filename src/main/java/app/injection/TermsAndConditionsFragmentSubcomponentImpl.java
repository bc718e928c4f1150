/*
 * Injects one TermsAndConditionsFragment. Construction stores the component, the TermsModule and
 * the fragment. It then builds a view-model provider from seven app-wide providers: Crashlytics,
 * user repository, the terms, Pp, public-administration terms and public-administration Pp URL
 * providers, and analytics. Then inject sets the Android injector, a tracker, and a view model
 * that TermsViewModelFactory makes from the module, the captured fragment and that provider.
 */
package app.injection;

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;
import dagger.android.AndroidInjector;
import app.di.factories.TermsModule;
import app.di.factories.TermsViewModelFactory;
import dagger.internal.Provider;
import app.onboarding.terms.TermsAndConditionsViewModelImpl;
import terms.TermsAndConditionsViewModelImplProvider;

public final class TermsAndConditionsFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Filled by initialize and passed by inject to TermsViewModelFactory; it is null only before
    * the constructor finishes.
    */
   private Provider<TermsAndConditionsViewModelImpl> termsAndConditionsViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final TermsAndConditionsFragmentSubcomponentImpl termsAndConditionsFragmentSubcomponentImpl = this;
   
   private final TermsModule termsAndConditionsModule;
   
   private final TermsAndConditionsFragment termsAndConditionsFragment;
   
   public TermsAndConditionsFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final TermsModule termsAndConditionsModule,
       final TermsAndConditionsFragment termsAndConditionsFragment) {
      this.appComponentImpl = appComponentImpl;
      this.termsAndConditionsModule = termsAndConditionsModule;
      this.termsAndConditionsFragment = termsAndConditionsFragment;
      // Runs after the assignments because initialize reads appComponentImpl.
      initialize(termsAndConditionsModule, termsAndConditionsFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final TermsModule termsAndConditionsModule,
       final TermsAndConditionsFragment termsAndConditionsFragment) {
      this.termsAndConditionsViewModelImplProvider = new TermsAndConditionsViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getTermsUrlProvider(appComponentImpl), AppComponentImpl.getPpUrlProvider(appComponentImpl), AppComponentImpl.getPublicAdministrationTermsUrlProvider(appComponentImpl), AppComponentImpl.getPublicAdministrationPpUrlProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      // Throws ClassCastException if instance is not a TermsAndConditionsFragment.
      injectTermsAndConditionsFragment((TermsAndConditionsFragment) instance);
    }
   
   private TermsAndConditionsFragment injectTermsAndConditionsFragment(
       TermsAndConditionsFragment instance) {
      // Set by direct assignment, not through DaggerFragment_MembersInjector.
      instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // The fragment here is the one captured at construction, not instance.
      instance.viewModel = TermsViewModelFactory.provideTermsViewModel(termsAndConditionsModule, termsAndConditionsFragment, termsAndConditionsViewModelImplProvider);
      return instance;
    }
}
