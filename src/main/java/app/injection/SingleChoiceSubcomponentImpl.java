/*
 * Wires a SingleChoiceFragment through a chain of providers. initialize wraps the fragment itself
 * in a provider and builds an audio-player view-model provider. It combines the two with the
 * SettingsModule2 instance into an AudioPlayerViewModel provider, which feeds the ExerciseFactory
 * for the exercise view model. A separate provider builds the shared lesson view model. inject
 * then sets the Android injector, AppTracker, viewModel and sharedViewModel, each view model
 * coming from a factory method given the stored module and fragment.
 */
package app.injection;

import app.di.factories.SettingsModule2;
import app.di.factories.SingleChoiceSharedViewModel_Factory;
import app.di.factories.SingleChoiceViewModelFactory;
import app.di.factories.SingleChoiceViewModel_Factory;
import app.exercise.SingleChoiceViewModel2;
import app.exercise.ExerciseFactory;
import app.lesson3.LessonSharedViewModelFactory;
import app.lesson3.LessonSharedViewModelImpl;
import app.playback.factories.AudioPlayerViewModel;
import app.playback.factories.AudioPlayerViewModelImpl;
import app.playback.factories.PlaybackSessionFactory;
import tracking.AppTracker;
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;
import dagger.android.AndroidInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SingleChoiceSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final SingleChoiceFragment singleChoiceFragment;

  private final SingleChoiceSubcomponentImpl singleChoiceSubcomponentImpl = this;

  private Provider<LessonSharedViewModelImpl> lessonSharedViewModelImplProvider;

  private Provider<AudioPlayerViewModelImpl> audioPlayerViewModelImplProvider;

  /**
   * Wraps the fragment passed to the constructor so that providers built later in initialize can
   * take it as a dependency.
   */
  private Provider<SingleChoiceFragment> singleChoiceFragmentProvider;

  private final SettingsModule2 singleChoiceModule;

  private Provider<SingleChoiceViewModel2> singleChoiceViewModelImplProvider;

  /**
   * Built from the module, fragment provider and playback provider, and used only as an argument
   * to ExerciseFactory.
   */
  private Provider<AudioPlayerViewModel> provideAudioPlayerViewModelProvider;

  public SingleChoiceSubcomponentImpl(AppComponentImpl appComponentImpl,
      SettingsModule2 singleChoiceModuleParam, SingleChoiceFragment singleChoiceFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.singleChoiceFragment = singleChoiceFragmentParam;
    this.singleChoiceModule = singleChoiceModuleParam;
    initialize(singleChoiceModuleParam, singleChoiceFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingsModule2 singleChoiceModuleParam,
      final SingleChoiceFragment singleChoiceFragmentParam) {
    // Must come first: the SingleChoiceViewModel_Factory two lines down takes this provider, and
    // moving this line below it would hand that factory null.
    this.singleChoiceFragmentProvider = InstanceFactory.create(singleChoiceFragmentParam);
    this.audioPlayerViewModelImplProvider = new PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl));
    // The cast back to PlaybackSessionFactory holds because the field was just assigned one;
    // assigning any other provider type on the line above would make it throw ClassCastException.
    this.provideAudioPlayerViewModelProvider = new SingleChoiceViewModel_Factory(singleChoiceModuleParam, singleChoiceFragmentProvider, (PlaybackSessionFactory) audioPlayerViewModelImplProvider);
    // Needs provideAudioPlayerViewModelProvider to be set already, so this line has to stay after
    // the one above; the steps in this method are ordered by their dependencies.
    this.singleChoiceViewModelImplProvider = new ExerciseFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl), AppComponentImpl.getIoContextProvider(appComponentImpl), provideAudioPlayerViewModelProvider, AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl));
    // The shared lesson view model uses the same ten dependencies, in the same order, as in
    // RenleNexSubcomponentImpl.
    this.lessonSharedViewModelImplProvider = new LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    injectSingleChoiceFragment((SingleChoiceFragment) $injected);
  }

  private SingleChoiceFragment injectSingleChoiceFragment(SingleChoiceFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    // The exercise view model and the shared lesson view model receive the same module and
    // fragment but different providers.
    instance.viewModel = SingleChoiceViewModelFactory.provideSingleChoiceViewModel(singleChoiceModule, singleChoiceFragment, singleChoiceViewModelImplProvider);
    instance.sharedViewModel = SingleChoiceSharedViewModel_Factory.provideSingleChoiceSharedViewModel(singleChoiceModule, singleChoiceFragment, lessonSharedViewModelImplProvider);
    return instance;
  }
}
