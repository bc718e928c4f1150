package app.injection;

import app.di.factories.NorriRioModule;
import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import dagger.android.AndroidInjector;

/**
 * Creates a NorriRioFragment injector, giving each one its own module.
 */
public final class NorriRioSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public NorriRioSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    // A wrong argument type throws here, before the null check below.
    NorriRioFragment norriRioFragmentParam = (NorriRioFragment) arg0;
    // Fails fast on a null instance.
    norriRioFragmentParam.getClass();
    // A new module is created on every call, so the module is never shared between fragments.
    return new NorriRioSubcomponentImpl(appComponentImpl, new NorriRioModule(), norriRioFragmentParam);
  }
}
