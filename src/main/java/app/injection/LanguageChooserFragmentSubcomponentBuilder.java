/*
 * Creates the injector for a LanguageChooserFragment, pairing it with a new LanguageChooserModule
 * on each call.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment;
import dagger.android.AndroidInjector;
import app.di.factories.LanguageChooserModule;

public final class LanguageChooserFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public LanguageChooserFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // checkNotNull throws NullPointerException on a null fragment before the module is
      // constructed. A non-fragment argument then fails at the cast.
      checkNotNull(object);
      return new LanguageChooserFragmentSubcomponentImpl(appComponentImpl, new LanguageChooserModule(), (LanguageChooserFragment) object);
    }
}
