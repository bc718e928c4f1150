package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;

import app.di.factories.EmptyModuleHolder;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class UserProgressSummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<UserProgressSummaryFragment> {
  private final AppComponentImpl appComponentImpl;

  public UserProgressSummaryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<UserProgressSummaryFragment> create(UserProgressSummaryFragment instance) {
    // Throws NullPointerException for a null fragment before the module holder or the subcomponent
    // is built.
    Objects.requireNonNull(instance);
    return new UserProgressSummaryFragmentSubcomponentImpl(appComponentImpl, new EmptyModuleHolder(), instance);
  }
}
