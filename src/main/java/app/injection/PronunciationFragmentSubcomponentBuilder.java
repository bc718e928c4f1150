/*
 * Creates the injector for a PronunciationFragment, supplying two fresh modules in this argument
 * order: a PronunciationModule, then a DragAndDropModule2.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment;
import dagger.android.AndroidInjector;
import app.di.factories.DragAndDropModule2;
import app.di.factories.PronunciationModule;

public final class PronunciationFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public PronunciationFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null throws NullPointerException before either module is allocated; an argument of another
      // type fails at the cast.
      checkNotNull(object);
      return new PronunciationFragmentSubcomponentImpl(appComponentImpl, new PronunciationModule(), new DragAndDropModule2(), (PronunciationFragment) object);
    }
}
