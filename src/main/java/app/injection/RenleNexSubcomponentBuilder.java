package app.injection;

import app.di.factories.ExtraProvidersModule;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment;
import dagger.android.AndroidInjector;

/**
 * Creates a RenleNexFragment injector; the module type here is ExtraProvidersModule.
 */
public final class RenleNexSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public RenleNexSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    // A wrong argument type throws at this cast, before the null check runs.
    RenleNexFragment renleNexFragmentParam = (RenleNexFragment) arg0;
    // Fails fast on a null instance.
    renleNexFragmentParam.getClass();
    // The ExtraProvidersModule is what the subcomponent uses as its transcript module.
    return new RenleNexSubcomponentImpl(appComponentImpl, new ExtraProvidersModule(), renleNexFragmentParam);
  }
}
