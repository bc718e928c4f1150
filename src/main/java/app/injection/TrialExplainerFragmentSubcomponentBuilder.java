/*
 * Creates the injector for a TrialExplainerFragment. The result is a
 * TrialExplainerSubcomponentImpl given a new ExtraModuleHolder as its module.
 */
package app.injection;

import static dagger.internal.Preconditions.checkNotNull;

import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;
import dagger.android.AndroidInjector;
import app.di.factories.ExtraModuleHolder;

public final class TrialExplainerFragmentSubcomponentBuilder implements AndroidInjector.Factory {
   private final AppComponentImpl appComponentImpl;
   
   public TrialExplainerFragmentSubcomponentBuilder(final AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
   
   @Override
   public AndroidInjector create(final Object object) {
      // Null fails with NullPointerException before the ExtraModuleHolder is allocated; other
      // types fail at the cast.
      checkNotNull(object);
      return new TrialExplainerSubcomponentImpl(appComponentImpl, new ExtraModuleHolder(), (TrialExplainerFragment) object);
    }
}
