package app.injection

import animation.AnimationRunner
import app.di.DateTimeProvider
import app.di.factories.ImageLoaderModule
import app.di.factories.ImageLoaderModule_ProvideRequestManagerFactory
import app.di.factories.PronunciationModule
import app.di.factories.PronunciationScoreViewModelFactory
import app.di.factories.PronunciationSecondaryViewModelFactory
import app.di.factories.PronunciationViewModelFactory
import app.di.factories.PronunciationViewModelFactory2
import feature.expression.viewmodel.ExpressionItemViewModelProvider
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import app.pronunciation.PronunciationViewModelImpl
import app.pronunciation.PronunciationViewModelImplFactory
import tracking.AppTracker
import app.update.AppUpdateManager
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import dagger.android.AndroidInjector
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Injector for one PronunciationFragment; the main view model depends on both an audio-player view
 * model and an expression view model created in initialize.
 */
class PronunciationFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val pronunciationModule: PronunciationModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: PronunciationFragment
) : AndroidInjector<PronunciationFragment> {
    private val pronunciationFragmentSubcomponentImpl: PronunciationFragmentSubcomponentImpl = this
    private lateinit var fragmentProvider: Provider<PronunciationFragment>
    private lateinit var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>
    private lateinit var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>
    private lateinit var expressionViewModelImplProvider: Provider<ExpressionViewModelImpl>
    private lateinit var provideExpressionViewModelProvider: Provider<ExpressionViewModel>
    private lateinit var pronunciationViewModelImplProvider: Provider<PronunciationViewModelImpl>
    private lateinit var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

    init {
        initialize(fragment)
    }

    private fun initialize(fragment: PronunciationFragment) {
        // Must run first: lines 219 and 221 read fragmentProvider, and reading an unset lateinit
        // throws.
        this.fragmentProvider = InstanceFactory.create(fragment)
        this.audioPlayerViewModelImplProvider = PlaybackSessionFactory(appComponentImpl.getCrashlyticsProvider, appComponentImpl.getUserRepositoryProvider, appComponentImpl.getPrimaryAudioPlayerProvider)
        // The cast requires audioPlayerViewModelImplProvider to be exactly the
        // PlaybackSessionFactory assigned on the line above.
        this.provideAudioPlayerViewModelProvider = PronunciationViewModelFactory(pronunciationModule, this.fragmentProvider, this.audioPlayerViewModelImplProvider as PlaybackSessionFactory)
        this.expressionViewModelImplProvider = ExpressionItemViewModelProvider(appComponentImpl.getCrashlyticsProvider, appComponentImpl.getUserRepositoryProvider, appComponentImpl.getExpressionRepositoryProvider)
        // Same pattern as the audio provider: the cast depends on line 220 assigning an
        // ExpressionItemViewModelProvider.
        this.provideExpressionViewModelProvider = PronunciationScoreViewModelFactory(pronunciationModule, this.fragmentProvider, this.expressionViewModelImplProvider as ExpressionItemViewModelProvider)
        // Takes the two module-made providers from lines 219 and 221, so both must be initialized
        // before this line.
        this.pronunciationViewModelImplProvider = PronunciationViewModelImplFactory(appComponentImpl.getCrashlyticsProvider, appComponentImpl.getUserRepositoryProvider, appComponentImpl.getExerciseRepositoryProvider, appComponentImpl.provideIODispatcherProvider, this.provideAudioPlayerViewModelProvider, this.provideExpressionViewModelProvider, appComponentImpl.getAppSettingsRepositoryImplProvider, appComponentImpl.getSpeechRecognizerAdapterImplProvider, appComponentImpl.getRequestPermissionStrategyProvider, appComponentImpl.getSlowAudioPlaybackStrategyImplProvider, appComponentImpl.getAnalyticsProvider)
        this.lessonSharedViewModelImplProvider = LessonSharedViewModelFactory(appComponentImpl.getCrashlyticsProvider, appComponentImpl.getUserRepositoryProvider, appComponentImpl.getLessonRepositoryProvider, appComponentImpl.getPrimaryAudioPlayerProvider, appComponentImpl.getUserSettingsRepositoryImplProvider, appComponentImpl.getAppSettingsRepositoryImplProvider, appComponentImpl.getCorrectSolutionResourceUriProvider, appComponentImpl.getIncorrectSolutionResourceUriProvider, appComponentImpl.getLessonTimerProvider, appComponentImpl.getAnalyticsProvider)
    }

    private fun injectPronunciationFragment(instance: PronunciationFragment): PronunciationFragment {
        instance.androidInjector = this.appComponentImpl.dispatchingAndroidInjectorOfObject()
        instance.appTracker = appComponentImpl.getEmailClientProvider.get() as AppTracker
        instance.viewModel = PronunciationSecondaryViewModelFactory.providePronunciationSecondaryViewModel(this.pronunciationModule, this.fragment, this.pronunciationViewModelImplProvider)
        instance.sharedViewModel = PronunciationViewModelFactory2.providePronunciationViewModel(this.pronunciationModule, this.fragment, this.lessonSharedViewModelImplProvider)
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(pronunciationModule.provideFragment(fragment)))
        // Cast assumes getRequestPermissionStrategyProvider yields an AppUpdateManager; if the
        // binding's type differs, injection throws ClassCastException.
        instance.appUpdateManager = appComponentImpl.getRequestPermissionStrategyProvider.get() as AppUpdateManager
        instance.animationRunner = appComponentImpl.getAnimationRunnerProvider.get() as AnimationRunner
        // Cast assumes the app component's DateTimeProvider binding; a mismatch fails at injection
        // time.
        instance.dateTimeProvider = appComponentImpl.getDateTimeProvider.get() as DateTimeProvider
        return instance
    }

    override fun inject(instance: PronunciationFragment) {
        injectPronunciationFragment(instance)
    }
}
