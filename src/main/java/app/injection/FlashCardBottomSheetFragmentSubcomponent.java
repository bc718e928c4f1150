package app.injection;

import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;

import app.di.factories.FlashCardBottomSheetModule;
import app.di.factories.FlashCardViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import flashcard.FlashCardFragmentFactoryImpl;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import tracking.AppTracker;

public final class FlashCardBottomSheetFragmentSubcomponent implements AndroidInjector<FlashCardBottomSheetFragment> {
  private final FlashCardBottomSheetFragmentSubcomponent flashCardBottomSheetFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final FlashCardBottomSheetModule flashCardBottomSheetModuleArg;

  private final FlashCardBottomSheetFragment flashCardBottomSheetFragmentArg;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  public FlashCardBottomSheetFragmentSubcomponent(AppComponentImpl appComponentImpl,
      FlashCardBottomSheetModule flashCardBottomSheetModuleArg,
      FlashCardBottomSheetFragment flashCardBottomSheetFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.flashCardBottomSheetModuleArg = flashCardBottomSheetModuleArg;
    this.flashCardBottomSheetFragmentArg = flashCardBottomSheetFragmentArg;
    // Must follow the field assignments, since the provider it creates reads appComponentImpl.
    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // The ten arguments are passed by position, so their order must match the
    // LessonSharedViewModelFactory constructor. The lesson content and lesson intro subcomponents
    // pass the same list.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(FlashCardBottomSheetFragment instance) {
    injectFlashCardBottomSheetFragment(instance);
  }

  private FlashCardBottomSheetFragment injectFlashCardBottomSheetFragment(
      FlashCardBottomSheetFragment instance) {
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjector();
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // A fresh factory object goes to each injected fragment instead of one shared through the
    // component.
    instance.flashCardFragmentFactory = new FlashCardFragmentFactoryImpl();
    // Receives the fragment from the constructor, not the inject argument, so this subcomponent
    // serves only the fragment it was created with.
    instance.viewModel = FlashCardViewModelFactory.provideFlashCardViewModel(flashCardBottomSheetModuleArg, flashCardBottomSheetFragmentArg, lessonSharedViewModelImplProvider);
    return instance;
  }
}
