/*
 * Injects an image descriptor fragment through a single view model binding. The constructor
 * prepares a lesson-shared view model factory from app-wide providers. inject passes that factory,
 * the module and the stored fragment to the module's static provider method. It then sets the
 * tracker and an image request manager owned by the same fragment.
 */
package app.injection

import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageDescriptorModule
import app.di.factories.ImageDescriptorViewModelFactory
import app.di.factories.ImageLoaderModule
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import dagger.android.AndroidInjector

/**
 * Holds the app component, both modules and the fragment it was created for; nothing is resolved
 * until inject runs.
 */
class ImageDescriptorFragmentSubcomponentImpl : AndroidInjector<ImageDescriptorFragment> {
  private val appComponentImpl: AppComponentImpl

  private val imageDescriptorFragmentSubcomponentImpl: ImageDescriptorFragmentSubcomponentImpl =
      this

  private val imageDescriptorModule: ImageDescriptorModule

  /**
   * Fragment fixed at construction. The injection routine uses it, not its argument, as the owner
   * for the view model and the request manager.
   */
  private val imageDescriptorFragment: ImageDescriptorFragment

  private val imageLoaderModule: ImageLoaderModule

  private var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl,
      imageDescriptorModule: ImageDescriptorModule, imageLoaderModule: ImageLoaderModule,
      imageDescriptorFragment: ImageDescriptorFragment) {
    this.appComponentImpl = appComponentImpl
    this.imageDescriptorModule = imageDescriptorModule
    this.imageDescriptorFragment = imageDescriptorFragment
    this.imageLoaderModule = imageLoaderModule
    // The only factory prepared up front. Building it links the ten app-level providers without
    // asking any of them for a value.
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
   * Runs the injection routine and ignores its return value.
   */
  override fun inject(imageDescriptorFragment: ImageDescriptorFragment): Unit {
    injectImageDescriptorFragment(imageDescriptorFragment)
  }

  private
      fun injectImageDescriptorFragment(instance:
      ImageDescriptorFragment): ImageDescriptorFragment {
    // Installs the app component's object-typed dispatching injector before any other field is
    // set.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject())
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get()
    // Although the field is named sharedViewModel, its value comes from the module's image
    // descriptor provider method, fed with the lesson-shared factory and the stored fragment.
    instance.sharedViewModel =
        ImageDescriptorViewModelFactory.provideImageDescriptorActivityViewModel(imageDescriptorModule, imageDescriptorFragment, lessonSharedViewModelImplProvider)
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, imageDescriptorFragment)
    return instance
  }
}
