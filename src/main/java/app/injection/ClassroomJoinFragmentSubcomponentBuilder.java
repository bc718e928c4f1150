/*
 * Creates the injector for one ClassroomJoinFragment, pairing it with a fresh ClassroomJoinModule
 * and the app component.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ClassroomJoinModule;

public final class ClassroomJoinFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public ClassroomJoinFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Dagger's checkNotNull throws NullPointerException on null, so no module or subcomponent is
      // built for a missing fragment. An argument of another type then fails at the cast with
      // ClassCastException.
      checkNotNull(object);
      return new ClassroomJoinFragmentSubcomponentImpl(appComponentImpl, new ClassroomJoinModule(), (ClassroomJoinFragment) object);
    }
}
