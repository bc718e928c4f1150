/*
 * Creates the injector for a PromotionCodeFragment, pairing it with a new PromotionCodeModule and
 * the app component.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment;
import dagger.android.AndroidInjector;
import app.di.factories.PromotionCodeModule;

public final class PromotionCodeFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public PromotionCodeFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null is rejected here with NullPointerException; the cast below throws ClassCastException
      // for other types.
      checkNotNull(object);
      return new PromotionCodeFragmentSubcomponentImpl(appComponentImpl, new PromotionCodeModule(), (PromotionCodeFragment) object);
    }
}
