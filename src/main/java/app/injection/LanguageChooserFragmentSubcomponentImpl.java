/*
 * Injects one LanguageChooserFragment. Construction stores the component, module and fragment,
 * then builds a view-model provider from six app-wide providers, among them resources, app
 * settings and the current language code. Then inject assigns the Android injector, a tracker, and
 * a view model that LanguageChooserViewModelFactory produces from the module, the captured
 * fragment and that provider.
 */
package app.injection;

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl;
import dagger.android.AndroidInjector;
import app.di.factories.LanguageChooserModule;
import app.di.factories.LanguageChooserViewModelFactory;
import dagger.internal.Provider;
import languages.LanguageChooserViewModelImplProvider;

public final class LanguageChooserFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Assigned in initialize and read by inject, so it must not be used before the constructor
    * returns.
    */
   private Provider<LanguageChooserViewModelImpl> languageChooserViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final LanguageChooserModule languageChooserModule;
   
   private final LanguageChooserFragment languageChooserFragment;
   
   private final LanguageChooserFragmentSubcomponentImpl languageChooserFragmentSubcomponentImpl = this;
   
   public LanguageChooserFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final LanguageChooserModule languageChooserModule,
       final LanguageChooserFragment languageChooserFragment) {
      this.appComponentImpl = appComponentImpl;
      this.languageChooserModule = languageChooserModule;
      this.languageChooserFragment = languageChooserFragment;
      // Runs last because the component getters inside initialize take the appComponentImpl field
      // set above.
      initialize(languageChooserModule, languageChooserFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final LanguageChooserModule languageChooserModule,
       final LanguageChooserFragment languageChooserFragment) {
      this.languageChooserViewModelImplProvider = new LanguageChooserViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getResourcesProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCurrentLanguageCodeProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      injectLanguageChooserFragment((LanguageChooserFragment) instance);
    }
   
   private LanguageChooserFragment injectLanguageChooserFragment(LanguageChooserFragment instance) {
      // Written directly, whereas the join and promotion-code injectors set this field through
      // DaggerFragment_MembersInjector.
      instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
      // Asks the tracker provider again on each inject call.
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // Passes the fragment captured at construction, not instance.
      instance.viewModel = LanguageChooserViewModelFactory.createViewModel(languageChooserModule, languageChooserFragment, languageChooserViewModelImplProvider);
      return instance;
    }
}
