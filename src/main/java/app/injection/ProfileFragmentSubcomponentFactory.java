/*
 * Creates a ProfileFragmentSubcomponentImpl with a new ProfileModule and a new DragAndDropModule2
 * per call, plus the application component and the cast fragment; null fails in
 * Objects.requireNonNull, any non-ProfileFragment with ClassCastException.
 */
package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.ProfileModule;
import com.belriria.student.feature.dashboard.profile.ProfileFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProfileFragmentSubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ProfileFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new ProfileFragmentSubcomponentImpl(appComponentImpl, new ProfileModule(), new DragAndDropModule2(), (ProfileFragment) arg0));
  }
}
