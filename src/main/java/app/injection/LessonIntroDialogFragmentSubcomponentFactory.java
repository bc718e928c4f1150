package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.LessonIntroDialogFragment;

import app.di.factories.LessonIntroModuleHolder;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LessonIntroDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<LessonIntroDialogFragment> {
  private final AppComponentImpl appComponentImpl;

  public LessonIntroDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<LessonIntroDialogFragment> create(LessonIntroDialogFragment instance) {
    // Fails fast with NullPointerException on a null dialog, before a module holder is created.
    Objects.requireNonNull(instance);
    return new LessonIntroDialogFragmentSubcomponent(appComponentImpl, new LessonIntroModuleHolder(), instance);
  }
}
