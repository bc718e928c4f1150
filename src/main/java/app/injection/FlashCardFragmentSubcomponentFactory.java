package app.injection;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment;

import app.di.factories.DragAndDropModule2;
import app.di.factories.FlashCardModule;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class FlashCardFragmentSubcomponentFactory implements AndroidInjector.Factory<FlashCardFragment> {
  private final AppComponentImpl appComponentImpl;

  public FlashCardFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<FlashCardFragment> create(FlashCardFragment instance) {
    // Rejects a null fragment with NullPointerException before either module is created.
    Objects.requireNonNull(instance);
    return new FlashCardFragmentSubcomponentImpl(appComponentImpl, new FlashCardModule(), new DragAndDropModule2(), instance);
  }
}
