/*
 * Creates a ClassroomClassListFragmentSubcomponentImpl for a given fragment, pairing it with the
 * application component and a fresh ClassroomClassListModule per call; a null argument fails with
 * NullPointerException from Objects.requireNonNull before the cast, and a non-fragment argument
 * fails with ClassCastException.
 */
package app.injection;

import app.di.factories.ClassroomClassListModule;
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ClassroomClassListFragmentSubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ClassroomClassListFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new ClassroomClassListFragmentSubcomponentImpl(appComponentImpl, new ClassroomClassListModule(), (ClassroomClassListFragment) arg0));
  }
}
