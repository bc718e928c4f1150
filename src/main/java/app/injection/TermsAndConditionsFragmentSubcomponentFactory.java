/*
 * Creates a TermsAndConditionsFragmentSubcomponentImpl per call from the application component, a
 * new TermsModule and the given fragment; Objects.requireNonNull turns null into
 * NullPointerException and a non-TermsAndConditionsFragment argument fails the cast.
 */
package app.injection;

import app.di.factories.TermsModule;
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class TermsAndConditionsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public TermsAndConditionsFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new TermsAndConditionsFragmentSubcomponentImpl(appComponentImpl, new TermsModule(), (TermsAndConditionsFragment) arg0));
  }
}
