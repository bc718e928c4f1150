/*
 * Builds the injector for a ClassroomMenuFragment. No module object is passed, only the app
 * component and the fragment.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.classroom.menu.ClassroomMenuFragment;
import dagger.android.AndroidInjector;

public final class ClassroomMenuFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public ClassroomMenuFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // A null argument stops here with NullPointerException before any subcomponent is made.
      checkNotNull(object);
      return new ClassroomMenuFragmentSubcomponentImpl(appComponentImpl, (ClassroomMenuFragment) object);
    }
}
