package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ElviRenModule;

/**
 * Builds a ThirdPartyLogin injector. The module passed is a ElviRenModule, named as the
 * code has it.
 */
public final class ThirdPartyLoginFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public ThirdPartyLoginFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null is rejected before the new ElviRenModule and the subcomponent are created.
      checkNotNull(object);
      return new ThirdPartyLoginFragmentSubcomponentImpl(appComponentImpl, new ElviRenModule(), (ThirdPartyLoginFragment) object);
    }
}
