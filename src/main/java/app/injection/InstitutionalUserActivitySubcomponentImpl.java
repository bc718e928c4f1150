/*
 * Injects one InstitutionalUserActivity. The constructor stores the component and the activity. It
 * then builds an AuthenticatorFactory from the Crashlytics, user-repository, social-authenticator
 * and analytics providers to serve as the view-model provider. Then inject casts its argument and
 * sets the tracker and a view model from InstitutionalUserViewModelFactory; no Android injector is
 * assigned.
 */
package app.injection;

import app.auth.AuthenticatorFactory;
import app.auth.InstitutionalUserSharedViewModelImpl;
import com.belriria.student.feature.institutional_user.InstitutionalUserActivity;
import dagger.android.AndroidInjector;
import app.di.factories.InstitutionalUserViewModelFactory;
import dagger.internal.Provider;

public final class InstitutionalUserActivitySubcomponentImpl implements AndroidInjector {
   /**
    * Points at the AuthenticatorFactory made in initialize; it is null until the constructor calls
    * initialize.
    */
   private Provider<InstitutionalUserSharedViewModelImpl> institutionalUserSharedViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final InstitutionalUserActivitySubcomponentImpl institutionalUserActivitySubcomponentImpl = this;
   
   private final InstitutionalUserActivity institutionalUserActivity;
   
   public InstitutionalUserActivitySubcomponentImpl(final AppComponentImpl appComponentImpl,
       final InstitutionalUserActivity institutionalUserActivity) {
      this.appComponentImpl = appComponentImpl;
      this.institutionalUserActivity = institutionalUserActivity;
      // Ordered after the assignments because initialize reads the appComponentImpl field.
      initialize(institutionalUserActivity);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final InstitutionalUserActivity institutionalUserActivity) {
      this.institutionalUserSharedViewModelImplProvider = new AuthenticatorFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSocialAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      // Throws ClassCastException if instance is not an InstitutionalUserActivity.
      injectInstitutionalUserActivity((InstitutionalUserActivity) instance);
    }
   
   private InstitutionalUserActivity injectInstitutionalUserActivity(
       InstitutionalUserActivity instance) {
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // Built from the activity captured at construction and the stored provider, not from
      // instance.
      instance.viewModel = InstitutionalUserViewModelFactory.createViewModel(institutionalUserActivity, institutionalUserSharedViewModelImplProvider);
      return instance;
    }
}
