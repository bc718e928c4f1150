/*
 * Creates the injector for an OddOneOutFragment, returning an OddOneOutSubcomponentImpl with a
 * fresh OddOneOutModule.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;
import dagger.android.AndroidInjector;
import app.di.factories.OddOneOutModule;

public final class OddOneOutFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public OddOneOutFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // A null argument throws NullPointerException before the module is allocated; anything that
      // is not an OddOneOutFragment fails at the cast.
      checkNotNull(object);
      return new OddOneOutSubcomponentImpl(appComponentImpl, new OddOneOutModule(), (OddOneOutFragment) object);
    }
}
