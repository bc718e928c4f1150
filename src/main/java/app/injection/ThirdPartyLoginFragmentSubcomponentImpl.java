/*
 * Builds a view-model provider for the fragment at construction, from the Crashlytics,
 * user-repository, analytics and current-language-code providers, after storing the component,
 * module and fragment. Then inject casts its argument and writes the Android injector, a tracker,
 * and a view model from ThirdPartyLoginViewModelFactory, which receives the module, the captured
 * fragment and that provider. Construction has to complete before inject, because inject reads the
 * provider field.
 */
package app.injection;

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl;
import dagger.android.AndroidInjector;
import app.di.factories.ThirdPartyLoginViewModelFactory;
import app.di.factories.ElviRenModule;
import dagger.internal.Provider;
import login.ThirdPartyLoginViewModelImplProvider;

/**
 * Member injector for one ThirdPartyLoginFragment. Its module field is a ElviRenModule,
 * named as the code has it.
 */
public final class ThirdPartyLoginFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Null until initialize runs; every inject call reuses the provider built there.
    */
   private Provider<ThirdPartyLoginViewModelImpl> thirdPartyLoginViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final ElviRenModule thirdPartyLoginModule;
   
   private final ThirdPartyLoginFragment thirdPartyLoginFragment;
   
   private final ThirdPartyLoginFragmentSubcomponentImpl thirdPartyLoginFragmentSubcomponentImpl = this;
   
   public ThirdPartyLoginFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final ElviRenModule thirdPartyLoginModule,
       final ThirdPartyLoginFragment thirdPartyLoginFragment) {
      this.appComponentImpl = appComponentImpl;
      this.thirdPartyLoginModule = thirdPartyLoginModule;
      this.thirdPartyLoginFragment = thirdPartyLoginFragment;
      // Must follow the assignments, since initialize reads the appComponentImpl field.
      initialize(thirdPartyLoginModule, thirdPartyLoginFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final ElviRenModule thirdPartyLoginModule,
       final ThirdPartyLoginFragment thirdPartyLoginFragment) {
      this.thirdPartyLoginViewModelImplProvider = new ThirdPartyLoginViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl), AppComponentImpl.getCurrentLanguageCodeProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      // Throws ClassCastException if instance is not a ThirdPartyLoginFragment.
      injectThirdPartyLoginFragment((ThirdPartyLoginFragment) instance);
    }
   
   private ThirdPartyLoginFragment injectThirdPartyLoginFragment(ThirdPartyLoginFragment instance) {
      // Assigned directly rather than through DaggerFragment_MembersInjector.
      instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
      // The tracker provider is queried again on every inject call.
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // Passes the module and fragment captured at construction, not instance.
      instance.viewModel = ThirdPartyLoginViewModelFactory.createViewModel(thirdPartyLoginModule, thirdPartyLoginFragment, thirdPartyLoginViewModelImplProvider);
      return instance;
    }
}
