/*
 * Wires the dependencies of a PronunciationFragment. Construction builds a provider graph in which
 * the fragment, wrapped as a provider, feeds two module factories: one for an audio-player view
 * model and one for an expression view model. Both of those then feed the pronunciation view model
 * factory alongside nine app-component providers. The lesson-shared factory uses app-component
 * providers only. inject assigns the tracker, both view models, the image request manager, a
 * permission requester, an animation runner and a date-time provider, and it resolves the view
 * models against the constructor's fragment.
 */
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
import app.permission.PermissionRequester
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import dagger.android.AndroidInjector
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

class PronunciationFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val pronunciationModule: PronunciationModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: PronunciationFragment
) : AndroidInjector<PronunciationFragment> {
    private val pronunciationFragmentSubcomponentImpl: PronunciationFragmentSubcomponentImpl = this
    /**
     * Shared by the audio and expression factories below, so it must be set before either of them
     * is built.
     */
    private lateinit var fragmentProvider: Provider<PronunciationFragment>
    private lateinit var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>
    private lateinit var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>
    private lateinit var expressionViewModelImplProvider: Provider<ExpressionViewModelImpl>
    private lateinit var provideExpressionViewModelProvider: Provider<ExpressionViewModel>
    private lateinit var pronunciationViewModelImplProvider: Provider<PronunciationViewModelImpl>
    private lateinit var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

    /**
     * Runs at construction so that all six lateinit providers are assigned before inject can read
     * them.
     */
    init {
        initialize(fragment)
    }

    private fun initialize(fragment: PronunciationFragment) {
        this.fragmentProvider = InstanceFactory.create(fragment)
        // Declared with the wider Provider type but holds a PlaybackSessionFactory, which the next
        // line casts back to.
        this.audioPlayerViewModelImplProvider = PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl))
        // Needs both fragmentProvider and the factory from the previous line; the cast would fail
        // if that field held any other Provider.
        this.provideAudioPlayerViewModelProvider = PronunciationViewModelFactory(pronunciationModule, this.fragmentProvider, this.audioPlayerViewModelImplProvider as PlaybackSessionFactory)
        this.expressionViewModelImplProvider = ExpressionItemViewModelProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl))
        // Follows the same pattern as the audio pair: the cast relies on the previous assignment
        // having stored an ExpressionItemViewModelProvider.
        this.provideExpressionViewModelProvider = PronunciationScoreViewModelFactory(pronunciationModule, this.fragmentProvider, this.expressionViewModelImplProvider as ExpressionItemViewModelProvider)
        // Takes eleven providers, two of them built just above, so it must come after both; the
        // permission-strategy getter used here is also read in inject for appUpdateManager.
        this.pronunciationViewModelImplProvider = PronunciationViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl), AppComponentImpl.getIoContextProvider(appComponentImpl), this.provideAudioPlayerViewModelProvider, this.provideExpressionViewModelProvider, AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getSpeechRecognizerAdapterImplProvider(appComponentImpl), AppComponentImpl.getRequestPermissionStrategyProvider(appComponentImpl), AppComponentImpl.getSlowAudioPlaybackStrategyImplProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl))
        // Independent of the fragment and of the providers above; built from ten app-component
        // providers.
        this.lessonSharedViewModelImplProvider = LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl))
    }

    /**
     * After setting the android injector, assigns seven fields on instance in order and returns
     * it.
     */
    private fun injectPronunciationFragment(instance: PronunciationFragment): PronunciationFragment {
        // Stores the app's dispatching injector in the fragment before any other field is set.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.appComponentImpl.getDispatchingAndroidInjectorOfObject())
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get() as AppTracker
        // viewModel comes from the pronunciation view model chain and sharedViewModel from the
        // lesson-shared one; both resolve against this.fragment, not instance.
        instance.viewModel = PronunciationSecondaryViewModelFactory.providePronunciationSecondaryViewModel(this.pronunciationModule, this.fragment, this.pronunciationViewModelImplProvider)
        instance.sharedViewModel = PronunciationViewModelFactory2.providePronunciationViewModel(this.pronunciationModule, this.fragment, this.lessonSharedViewModelImplProvider)
        // Throws NullPointerException if pronunciationModule.provideFragment returns null.
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(pronunciationModule.provideFragment(fragment)))
        // Cast assumes getRequestPermissionStrategyProvider yields a PermissionRequester; if the
        // binding's type differs, injection throws ClassCastException.
        instance.appUpdateManager = AppComponentImpl.getRequestPermissionStrategyProvider(appComponentImpl).get() as PermissionRequester
        instance.animationRunner = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get() as AnimationRunner
        instance.dateTimeProvider = AppComponentImpl.getDateTimeProvider(appComponentImpl).get() as DateTimeProvider
        return instance
    }

    /**
     * Implements AndroidInjector; the return value of injectPronunciationFragment is dropped.
     */
    override fun inject(instance: PronunciationFragment) {
        injectPronunciationFragment(instance)
    }
}
