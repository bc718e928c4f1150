/*
 * Creates the injector for an ExpressionListFragment. The object returned is an
 * ExpressionListSubcomponentImpl built with a fresh ExpressionListModule.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ExpressionListModule;

public final class ExpressionListFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public ExpressionListFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null is rejected with NullPointerException before a module is allocated; an argument of
      // the wrong type fails at the cast below.
      checkNotNull(object);
      return new ExpressionListSubcomponentImpl(appComponentImpl, new ExpressionListModule(), (ExpressionListFragment) object);
    }
}
