/*
 * Creates one InAppMessageSubcomponentImpl per InAppMessageFragment, each with a new
 * InAppMessageModule; a wrong type fails at the cast and null fails at getClass.
 */
package app.injection;

import app.di.factories.InAppMessageModule;
import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import dagger.android.AndroidInjector;

public final class InAppMessageSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public InAppMessageSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    InAppMessageFragment inAppMessageFragmentParam = (InAppMessageFragment) arg0;
    // Fails fast on a null instance.
    inAppMessageFragmentParam.getClass();
    // Nothing is cached, so calling create twice for the same fragment yields two separate
    // injectors.
    return new InAppMessageSubcomponentImpl(appComponentImpl, new InAppMessageModule(), inAppMessageFragmentParam);
  }
}
