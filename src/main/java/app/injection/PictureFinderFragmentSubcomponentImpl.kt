/*
 * Injects a picture finder fragment with two view models. The constructor prepares two factories.
 * The picture finder implementation factory draws on the Crashlytics, user, exercise repository
 * and IO context providers. The lesson-shared view model factory draws on ten app-level providers.
 * inject hands each factory, together with the module and the stored fragment, to a module
 * provider method. It then sets the request manager, the tracker and a label animator taken from
 * the app component.
 */
package app.injection

import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageLoaderModule
import app.di.factories.PictureFinderModule
import app.di.factories.PictureFinderActivityViewModelFactory
import app.di.factories.PictureFinderViewModelFactory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import exercise.coordinates.PictureFinderViewModel
import exercise.coordinates.PictureFinderViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import dagger.android.AndroidInjector

/**
 * Injector for one picture finder fragment; it keeps both modules so the static provider methods
 * can be called with them during injection.
 */
class PictureFinderFragmentSubcomponentImpl : AndroidInjector<PictureFinderFragment> {
  private val appComponentImpl: AppComponentImpl

  private val pictureFinderFragmentSubcomponentImpl: PictureFinderFragmentSubcomponentImpl = this

  private val pictureFinderModule: PictureFinderModule

  /**
   * Fragment fixed at construction. Both view model lookups and the request manager use it as
   * owner, whichever instance inject receives.
   */
  private val pictureFinderFragment: PictureFinderFragment

  private val imageLoaderModule: ImageLoaderModule

  /**
   * Typed with the view model interface although it holds the implementation factory, so it is
   * passed on without a cast.
   */
  private var pictureFinderViewModelImplProvider: Provider<PictureFinderViewModel>

  private var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl, pictureFinderModule: PictureFinderModule,
      imageLoaderModule: ImageLoaderModule, pictureFinderFragment: PictureFinderFragment) {
    this.appComponentImpl = appComponentImpl
    this.pictureFinderModule = pictureFinderModule
    this.pictureFinderFragment = pictureFinderFragment
    this.imageLoaderModule = imageLoaderModule
    // The implementation factory also depends on the IO context provider, unlike the lesson-shared
    // factory.
    this.pictureFinderViewModelImplProvider =
        PictureFinderViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl),
            AppComponentImpl.getIoContextProvider(appComponentImpl))
    // Uses the same ten app-level providers, in the same order, as the lesson-shared factories in
    // the other fragment injectors.
    this.lessonSharedViewModelImplProvider =
        LessonSharedViewModelFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getLessonRepositoryProvider(appComponentImpl),
            AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl),
            AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl),
            AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl),
            AppComponentImpl.getLessonTimerProvider(appComponentImpl),
            AppComponentImpl.getAnalyticsProvider(appComponentImpl))
  }

  /**
   * Runs the injection routine and ignores the fragment it returns.
   */
  override fun inject(pictureFinderFragment: PictureFinderFragment): Unit {
    injectPictureFinderFragment(pictureFinderFragment)
  }

  private fun injectPictureFinderFragment(instance: PictureFinderFragment): PictureFinderFragment {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject())
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get()
    // viewModel comes from the picture finder implementation factory, by way of the module's
    // PictureFinderActivityViewModelFactory method.
    instance.viewModel =
        PictureFinderActivityViewModelFactory.providePictureFinderViewModelProvider(pictureFinderModule, pictureFinderFragment, pictureFinderViewModelImplProvider)
    // sharedViewModel comes from the lesson-shared factory, by way of
    // PictureFinderViewModelFactory.
    instance.sharedViewModel =
        PictureFinderViewModelFactory.providePictureFinderViewModel(pictureFinderModule, pictureFinderFragment, lessonSharedViewModelImplProvider)
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, pictureFinderFragment)
    // The animator is read from the app component at injection time, after the view models and the
    // request manager are set.
    instance.pictureFinderLabelAnimator =
        AppComponentImpl.getPictureFinderLabelAnimatorProvider(appComponentImpl).get()
    return instance
  }
}
