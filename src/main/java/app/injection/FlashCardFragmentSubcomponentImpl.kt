/*
 * Wires a flash card fragment by building two parallel chains in the constructor. In each chain an
 * implementation factory, one for audio playback and one for expressions, is wrapped by a
 * module-level factory bound to the fragment provider. Both wrapped providers feed the flash card
 * view model factory, and a separate factory serves the pager view model. Construction only links
 * factories. inject later resolves both view models through the module's static methods with the
 * stored fragment, then sets the request manager and the app-level services.
 */
package app.injection

import app.di.factories.FlashCardViewModelFactory2
import app.di.factories.FlashCardViewModelFactory3
import app.di.factories.FlashCardModule
import app.di.factories.FlashCardViewModelFactory4
import app.di.factories.FlashCardsPagerViewModelFactory
import app.di.factories.GlideRequestManagerProvider
import app.di.factories.ImageLoaderModule
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import app.flashcard.FlashCardViewModelImpl
import app.flashcard.FlashCardViewModelImplFactory
import app.flashcard.FlashCardsPagerViewModelImplFactory
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import feature.expression.viewmodel.ExpressionViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import dagger.android.AndroidInjector

/**
 * Injector for one flash card fragment; it keeps the modules it was given so the static provider
 * methods can be called with them during injection.
 */
class FlashCardFragmentSubcomponentImpl : AndroidInjector<FlashCardFragment> {
  private val appComponentImpl: AppComponentImpl

  private val flashCardFragmentSubcomponentImpl: FlashCardFragmentSubcomponentImpl = this

  private val flashCardModule: FlashCardModule

  /**
   * Fragment captured at construction. injectFlashCardFragment uses it, not the injected instance,
   * as the owner for both view models and the request manager.
   */
  private val flashCardFragment: FlashCardFragment

  private val imageLoaderModule: ImageLoaderModule

  /**
   * Constant provider of the constructor's fragment, shared by the audio and expression module
   * factories.
   */
  private var flashCardFragmentProvider: Provider<FlashCardFragment>

  private var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>

  private var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>

  private var expressionViewModelImplProvider: Provider<ExpressionViewModelImpl>

  private var provideExpressionViewModelProvider: Provider<ExpressionViewModel>

  private var flashCardViewModelImplProvider: Provider<FlashCardViewModelImpl>

  private var flashCardsPagerViewModelImplProvider: Provider<FlashCardsPagerViewModelImpl>

  constructor(appComponentImpl: AppComponentImpl, flashCardModule: FlashCardModule,
      imageLoaderModule: ImageLoaderModule, flashCardFragment: FlashCardFragment) {
    this.appComponentImpl = appComponentImpl
    this.flashCardModule = flashCardModule
    this.flashCardFragment = flashCardFragment
    this.imageLoaderModule = imageLoaderModule
    this.flashCardFragmentProvider = InstanceFactory.create(flashCardFragment)
    // Playback implementation factory, built from the Crashlytics, user repository and primary
    // audio player providers. It must exist before the module factory that takes this field.
    this.audioPlayerViewModelImplProvider =
        PlaybackSessionFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl))
    // The cast requires the field to still hold a PlaybackSessionFactory; assigning any
    // other Provider above would fail here at runtime with a ClassCastException.
    this.provideAudioPlayerViewModelProvider =
        FlashCardViewModelFactory2(
            flashCardModule,
            flashCardFragmentProvider,
            audioPlayerViewModelImplProvider as PlaybackSessionFactory)
    // Expression implementation factory, built from the Crashlytics, user repository and
    // expression repository providers, ahead of its module wrapper.
    this.expressionViewModelImplProvider =
        ExpressionViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl))
    // Cast to the concrete factory type that the module factory's parameter expects; it is valid
    // because the field was set to that factory just above.
    this.provideExpressionViewModelProvider =
        FlashCardViewModelFactory3(
            flashCardModule,
            flashCardFragmentProvider,
            expressionViewModelImplProvider as ExpressionViewModelImplFactory)
    // Takes the module-wrapped audio and expression providers, not the raw implementation
    // factories, so both are resolved through the fragment-bound bindings. It uses the secondary
    // audio player provider, while the playback factory above uses the primary one.
    this.flashCardViewModelImplProvider =
        FlashCardViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            provideAudioPlayerViewModelProvider,
            provideExpressionViewModelProvider,
            AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getSlowAudioPlaybackStrategyImplProvider(appComponentImpl),
            AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl),
            AppComponentImpl.getSecondaryAudioPlayerProvider(appComponentImpl))
    // The pager factory needs only the Crashlytics, user repository and secondary audio player
    // providers, and none of the module-wrapped providers.
    this.flashCardsPagerViewModelImplProvider =
        FlashCardsPagerViewModelImplFactory(
            AppComponentImpl.getCrashlyticsProvider(appComponentImpl),
            AppComponentImpl.getUserRepositoryProvider(appComponentImpl),
            AppComponentImpl.getSecondaryAudioPlayerProvider(appComponentImpl))
  }

  /**
   * Runs the injection routine and ignores the fragment it returns.
   */
  override fun inject(flashCardFragment: FlashCardFragment): Unit {
    injectFlashCardFragment(flashCardFragment)
  }

  private fun injectFlashCardFragment(instance: FlashCardFragment): FlashCardFragment {
    // Sets the fragment's Android injector from the app component before any other field, so the
    // fragment can inject its children.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector())
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get()
    // The flash card view model comes through the module from the stored fragment and the flash
    // card factory; viewModelFactory2 receives the pager view model, resolved the same way from
    // the pager factory.
    instance.viewModel =
        FlashCardViewModelFactory4.createFlashCardViewModel(flashCardModule, flashCardFragment,
            flashCardViewModelImplProvider)
    instance.viewModelFactory2 =
        FlashCardsPagerViewModelFactory.provideFlashCardsPagerViewModel(flashCardModule,
            flashCardFragment, flashCardsPagerViewModelImplProvider)
    // The fragment module binds the fragment itself as the owner of the request manager.
    instance.requestManager =
        GlideRequestManagerProvider.provideRequestManager(imageLoaderModule, flashCardFragment)
    instance.analyticsTracker = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get()
    return instance
  }
}
