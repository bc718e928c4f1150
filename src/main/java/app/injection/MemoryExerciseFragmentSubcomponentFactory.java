/*
 * Builds a MemoryExerciseFragmentSubcomponentImpl for the given fragment, creating a new
 * MemoryExerciseModule and a new DragAndDropModule2 on every call so no module object is shared
 * between subcomponents; null fails in Objects.requireNonNull and a wrong type fails the cast.
 */
package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.MemoryExerciseModule;
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class MemoryExerciseFragmentSubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public MemoryExerciseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new MemoryExerciseFragmentSubcomponentImpl(appComponentImpl, new MemoryExerciseModule(), new DragAndDropModule2(), (MemoryExerciseFragment) arg0));
  }
}
