package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.ZalroVoModule;
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment;
import dagger.android.AndroidInjector;

/**
 * Creates a ZalroVoFragment injector with two new modules for each fragment.
 */
public final class ZalroVoSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ZalroVoSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    // A wrong argument type throws at this cast, before the null check runs.
    ZalroVoFragment zalroVoFragmentParam = (ZalroVoFragment) arg0;
    // Fails fast on a null instance.
    zalroVoFragmentParam.getClass();
    // The module order, ZalroVoModule before DragAndDropModule2, must match the constructor
    // parameters.
    return new ZalroVoFragmentSubcomponentImpl(appComponentImpl, new ZalroVoModule(), new DragAndDropModule2(), zalroVoFragmentParam);
  }
}
