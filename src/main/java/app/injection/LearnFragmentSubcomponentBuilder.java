/*
 * Creates the injector for a LearnFragment. It returns a LearnSubcomponentImpl built with a new
 * LearnModule and the app component.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.learn.LearnFragment;
import dagger.android.AndroidInjector;
import app.di.factories.LearnModule;

public final class LearnFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public LearnFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // A null fragment throws NullPointerException here; a wrong type fails at the cast.
      checkNotNull(object);
      return new LearnSubcomponentImpl(appComponentImpl, new LearnModule(), (LearnFragment) object);
    }
}
