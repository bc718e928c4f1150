/*
 * Injects a what-is-on-the-picture exercise fragment. The constructor first prepares a
 * lesson-shared view model factory, then wraps the fragment in a constant provider. It builds two
 * chains in which an audio player implementation factory and an expression implementation factory
 * are each bound through the module to that fragment provider. Both module-bound providers then
 * feed an image descriptor view model factory typed to WhatIsOnThePictureExercise. inject resolves
 * the shared and exercise view models through the module's static methods with the stored
 * fragment, and sets the tracker and request manager.
 */
package app.injection

import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageLoaderModule
import app.di.factories.WhatIsOnThePictureAudioPlayerViewModelFactory
import app.di.factories.WhatIsOnThePictureExerciseViewModelFactory
import app.di.factories.WhatIsOnThePictureExpressionViewModelFactory
import app.di.factories.WhatIsOnThePictureModule
import app.di.factories.WhatIsOnThePictureSharedViewModelFactory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.AudioPlayerViewModelImplFactory
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import feature.expression.viewmodel.ExpressionViewModelImplFactory
import imagedescriptor.ImageDescriptorViewModelImpl
import app.imagedescriptor.ImageDescriptorViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import dagger.android.AndroidInjector
import tracking.AppTracker

/**
 * Injector for one exercise fragment; no provider is asked for a value until inject runs.
 */
class WhatIsOnThePictureFragmentSubcomponentImpl :
    AndroidInjector<WhatIsOnThePictureFragment> {
  private val appComponentImpl: AppComponentImpl

  private val whatIsOnThePictureFragmentSubcomponentImpl:
      WhatIsOnThePictureFragmentSubcomponentImpl = this

  private val whatIsOnThePictureModule: WhatIsOnThePictureModule

  /**
   * Fragment fixed at construction. It is the owner passed to the shared and exercise view model
   * lookups and to the request manager.
   */
  private val whatIsOnThePictureFragment: WhatIsOnThePictureFragment

  private val imageLoaderModule: ImageLoaderModule

  private var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

  /**
   * Constant provider of the constructor's fragment, shared by the audio and expression module
   * bindings.
   */
  private var whatIsOnThePictureFragmentProvider: Provider<WhatIsOnThePictureFragment>

  private var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>

  private var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>

  private var expressionViewModelImplProvider: Provider<ExpressionViewModelImpl>

  private var provideExpressionViewModelProvider: Provider<ExpressionViewModel>

  /**
   * Parameterised with the exercise type, so the image descriptor view model it yields works on
   * WhatIsOnThePictureExercise.
   */
  private var imageDescriptorViewModelImplProvider: Provider<ImageDescriptorViewModelImpl<WhatIsOnThePictureExercise>>

  constructor(appComponentImpl: AppComponentImpl,
      whatIsOnThePictureModule: WhatIsOnThePictureModule,
      imageLoaderModule: ImageLoaderModule,
      whatIsOnThePictureFragment: WhatIsOnThePictureFragment) {
    this.appComponentImpl = appComponentImpl
    this.whatIsOnThePictureModule = whatIsOnThePictureModule
    this.whatIsOnThePictureFragment = whatIsOnThePictureFragment
    this.imageLoaderModule = imageLoaderModule
    // Independent of the chains built below, so building it first affects nothing after it.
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
    // Must be assigned before the two module bindings that take it as an argument.
    this.whatIsOnThePictureFragmentProvider = InstanceFactory.create(whatIsOnThePictureFragment)
    // Audio implementation factory using the primary audio player, built from the same three
    // providers as the flash card injector's playback factory.
    this.audioPlayerViewModelImplProvider =
        AudioPlayerViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl))
    // Cast back to the concrete factory type the module binding's parameter declares; it holds
    // because the field was assigned that factory just above.
    this.provideAudioPlayerViewModelProvider =
        WhatIsOnThePictureAudioPlayerViewModelFactory(
            whatIsOnThePictureModule,
            whatIsOnThePictureFragmentProvider,
            audioPlayerViewModelImplProvider as AudioPlayerViewModelImplFactory)
    this.expressionViewModelImplProvider =
        ExpressionViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl))
    // Expression binding built the same way, sharing the fragment provider with the audio binding.
    this.provideExpressionViewModelProvider =
        WhatIsOnThePictureExpressionViewModelFactory(
            whatIsOnThePictureModule,
            whatIsOnThePictureFragmentProvider,
            expressionViewModelImplProvider as ExpressionViewModelImplFactory)
    // Built last because it takes both module-bound providers rather than the raw implementation
    // factories. It also uses the exercise repository, IO context, app settings and slow-playback
    // strategy providers.
    this.imageDescriptorViewModelImplProvider =
        ImageDescriptorViewModelImplFactory<WhatIsOnThePictureExercise>(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl),
            AppComponentImpl.getIoContextProvider(appComponentImpl),
            provideAudioPlayerViewModelProvider,
            provideExpressionViewModelProvider,
            AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getSlowAudioPlaybackStrategyImplProvider(appComponentImpl))
  }

  /**
   * Runs the injection routine and ignores the fragment it returns.
   */
  override fun inject(whatIsOnThePictureFragment: WhatIsOnThePictureFragment): Unit {
    injectWhatIsOnThePictureFragment(whatIsOnThePictureFragment)
  }

  private
      fun injectWhatIsOnThePictureFragment(instance:
      WhatIsOnThePictureFragment): WhatIsOnThePictureFragment {
    // Installs the object-typed dispatching injector before any other field is set.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject())
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get()
    instance.sharedViewModel =
        WhatIsOnThePictureSharedViewModelFactory.createViewModel(whatIsOnThePictureModule, whatIsOnThePictureFragment, lessonSharedViewModelImplProvider)
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, whatIsOnThePictureFragment)
    // The exercise view model comes through the module from the image descriptor factory, so its
    // audio and expression dependencies are resolved through the fragment-bound bindings.
    instance.viewModel =
        WhatIsOnThePictureExerciseViewModelFactory.provideWhatIsOnThePictureExerciseViewModel(whatIsOnThePictureModule, whatIsOnThePictureFragment, imageDescriptorViewModelImplProvider)
    return instance
  }
}
