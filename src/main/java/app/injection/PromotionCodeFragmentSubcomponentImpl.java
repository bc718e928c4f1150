/*
 * Injects one PromotionCodeFragment. The constructor keeps the component, module and fragment, and
 * builds a view-model provider from the Crashlytics and user-repository providers. Then inject
 * sets, in order, the Android injector through DaggerFragment_MembersInjector, a tracker, a view
 * model from PromotionCodeViewModelFactory, and a keyboard manager.
 */
package app.injection;

import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment;
import dagger.android.AndroidInjector;
import app.di.factories.PromotionCodeModule;
import app.di.factories.PromotionCodeViewModelFactory;
import dagger.internal.Provider;
import app.promotion.PromotionCodeViewModelImpl;
import promotion.PromotionCodeViewModelImplProvider;

public final class PromotionCodeFragmentSubcomponentImpl implements AndroidInjector {
   /**
    * Null until initialize runs in the constructor; inject reads it to build the view model.
    */
   private Provider<PromotionCodeViewModelImpl> promotionCodeViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final PromotionCodeModule promotionCodeModule;
   
   private final PromotionCodeFragment promotionCodeFragment;
   
   private final PromotionCodeFragmentSubcomponentImpl promotionCodeFragmentSubcomponentImpl = this;
   
   public PromotionCodeFragmentSubcomponentImpl(final AppComponentImpl appComponentImpl,
       final PromotionCodeModule promotionCodeModule,
       final PromotionCodeFragment promotionCodeFragment) {
      this.appComponentImpl = appComponentImpl;
      this.promotionCodeModule = promotionCodeModule;
      this.promotionCodeFragment = promotionCodeFragment;
      // Placed after the assignments because initialize reads the appComponentImpl field.
      initialize(promotionCodeModule, promotionCodeFragment);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final PromotionCodeModule promotionCodeModule,
       final PromotionCodeFragment promotionCodeFragment) {
      this.promotionCodeViewModelImplProvider = new PromotionCodeViewModelImplProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      injectPromotionCodeFragment((PromotionCodeFragment) instance);
    }
   
   private PromotionCodeFragment injectPromotionCodeFragment(PromotionCodeFragment instance) {
      // Uses Dagger's members injector to set the androidInjector field that the fragment inherits
      // from DaggerFragment.
      dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // Built from the module and fragment captured at construction, not from instance.
      instance.viewModel = PromotionCodeViewModelFactory.providePromotionCodeViewModel(promotionCodeModule, promotionCodeFragment, promotionCodeViewModelImplProvider);
      // The tracker and the keyboard manager are each requested from their providers on every
      // inject call.
      instance.keyboardManager = AppComponentImpl.getKeyboardManagerProvider(appComponentImpl).get();
      return instance;
    }
}
