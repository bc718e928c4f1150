/*
 * Builds one StoreErrorSubcomponentImpl per StoreErrorFragment, each with a fresh
 * StoreErrorModule; a wrong type fails at the cast with ClassCastException and null fails at
 * getClass.
 */
package app.injection;

import app.di.factories.StoreErrorModule;
import com.belriria.student.feature.billing.store_error.StoreErrorFragment;
import dagger.android.AndroidInjector;

public final class StoreErrorSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public StoreErrorSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    StoreErrorFragment storeErrorFragmentParam = (StoreErrorFragment) arg0;
    // Fails fast on a null instance.
    storeErrorFragmentParam.getClass();
    // Every injector this builder creates shares the one app component held in the field.
    return new StoreErrorSubcomponentImpl(appComponentImpl, new StoreErrorModule(), storeErrorFragmentParam);
  }
}
