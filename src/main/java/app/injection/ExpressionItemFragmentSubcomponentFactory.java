/*
 * Builds an ExpressionItemFragmentSubcomponentImpl per call with a new ExpressionItemModule and
 * the given fragment; Objects.requireNonNull rejects null with NullPointerException, and a
 * non-ExpressionItemFragment argument fails the cast with ClassCastException.
 */
package app.injection;

import app.di.factories.ExpressionItemModule;
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ExpressionItemFragmentSubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ExpressionItemFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new ExpressionItemFragmentSubcomponentImpl(appComponentImpl, new ExpressionItemModule(), (ExpressionItemFragment) arg0));
  }
}
