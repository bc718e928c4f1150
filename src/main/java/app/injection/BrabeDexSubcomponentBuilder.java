package app.injection;

import app.di.factories.BrabeDexModule;
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment;
import dagger.android.AndroidInjector;

/**
 * Creates a BrabeDexFragment injector, giving each one its own module.
 */
public final class BrabeDexSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public BrabeDexSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    // A wrong argument type throws at this cast, before the null check below.
    BrabeDexFragment brabeDexFragmentParam = (BrabeDexFragment) arg0;
    // Fails fast on a null instance.
    brabeDexFragmentParam.getClass();
    // A new module is made on every call, so no module state is carried over between fragments.
    return new BrabeDexSubcomponentImpl(appComponentImpl, new BrabeDexModule(), brabeDexFragmentParam);
  }
}
