/*
 * Creates an InstitutionalUserActivitySubcomponentImpl from the application component and the
 * given activity, with no module object; null is rejected by Objects.requireNonNull and a
 * non-InstitutionalUserActivity argument by the cast.
 */
package app.injection;

import com.belriria.student.feature.institutional_user.InstitutionalUserActivity;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class InstitutionalUserActivitySubcomponentFactory implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public InstitutionalUserActivitySubcomponentFactory(AppComponentImpl appComponentImplParam) {
    this.appComponentImpl = appComponentImplParam;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    Objects.requireNonNull(arg0);
    return (new InstitutionalUserActivitySubcomponentImpl(appComponentImpl, (InstitutionalUserActivity) arg0));
  }
}
