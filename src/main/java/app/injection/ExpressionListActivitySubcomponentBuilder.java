/*
 * Creates the injector for one ExpressionListActivity, handing it the app component and the
 * activity with no module object.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;
import dagger.android.AndroidInjector;

public final class ExpressionListActivitySubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public ExpressionListActivitySubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null fails here with NullPointerException. An object of another type fails at the cast on
      // the next line with ClassCastException.
      checkNotNull(object);
      return new ExpressionListActivitySubcomponentImpl(appComponentImpl, (ExpressionListActivity) object);
    }
}
