package app.injection;

import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment;

import app.di.factories.DragAndDropModule2;
import app.di.factories.PictureFinderModule;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PictureFinderFragmentSubcomponentFactory implements AndroidInjector.Factory<PictureFinderFragment> {
  private final AppComponentImpl appComponentImpl;

  public PictureFinderFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<PictureFinderFragment> create(PictureFinderFragment instance) {
    // A null fragment throws NullPointerException here, so no modules are ever built for it.
    Objects.requireNonNull(instance);
    return new PictureFinderFragmentSubcomponentImpl(appComponentImpl, new PictureFinderModule(), new DragAndDropModule2(), instance);
  }
}
