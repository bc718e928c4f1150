/*
 * Supplies a TrueOrFalsePictureFragment with its tracker, lesson-shared view model, image request
 * manager and exercise view model. Construction builds the lesson-shared factory from
 * app-component providers, then wraps the fragment as a provider. That fragment provider feeds two
 * module factories, one for an audio-player view model and one for an expression view model. Both
 * then feed an image-descriptor view model factory typed to TrueOrFalsePictureExercise. inject
 * hands the lesson-shared and image-descriptor providers to module factories together with the
 * constructor's fragment, not the instance being injected.
 */
package app.injection

import app.di.factories.ImageLoaderModule
import app.di.factories.ImageLoaderModule_ProvideRequestManagerFactory
import app.di.factories.TrueOrFalsePictureActivityViewModelFactory
import app.di.factories.TrueOrFalsePictureModule
import app.di.factories.TrueOrFalsePictureViewModelFactory
import app.di.factories.TrueOrFalsePictureViewModelFactory2
import app.di.factories.TrueOrFalsePictureViewModelFactoryAlt
import feature.expression.viewmodel.ExpressionItemViewModelProvider
import feature.expression.viewmodel.ExpressionViewModel
import feature.expression.viewmodel.ExpressionViewModelImpl
import imagedescriptor.ImageDescriptorViewModelImpl
import app.imagedescriptor.ImageDescriptorViewModelImplFactory
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import tracking.AppTracker
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import dagger.android.AndroidInjector
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

class TrueOrFalsePictureFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val trueOrFalsePictureModule: TrueOrFalsePictureModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: TrueOrFalsePictureFragment
) : AndroidInjector<TrueOrFalsePictureFragment> {
    private val trueOrFalsePictureFragmentSubcomponentImpl: TrueOrFalsePictureFragmentSubcomponentImpl =
        this
    private lateinit var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>
    private lateinit var fragmentProvider: Provider<TrueOrFalsePictureFragment>
    private lateinit var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>
    private lateinit var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>
    private lateinit var expressionViewModelImplProvider: Provider<ExpressionViewModelImpl>
    private lateinit var provideExpressionViewModelProvider: Provider<ExpressionViewModel>
    private lateinit var imageDescriptorViewModelImplProvider: Provider<ImageDescriptorViewModelImpl<TrueOrFalsePictureExercise>>

    /**
     * Runs at construction so that all seven lateinit providers are assigned before inject can
     * read them.
     */
    init {
        initialize(fragment)
    }

    private fun initialize(fragment: TrueOrFalsePictureFragment) {
        // Built first, but it needs no provider from this class, so its place in the order is not
        // constrained.
        this.lessonSharedViewModelImplProvider = LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl))
        // Must precede the two module factories below, which both take it.
        this.fragmentProvider = InstanceFactory.create(fragment)
        // Stored as a general Provider but holds a PlaybackSessionFactory, which the next line
        // relies on when it casts back.
        this.audioPlayerViewModelImplProvider = PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl))
        // Needs fragmentProvider and the previous assignment; the cast fails if that field holds
        // any other Provider.
        this.provideAudioPlayerViewModelProvider = TrueOrFalsePictureViewModelFactory(trueOrFalsePictureModule, this.fragmentProvider, this.audioPlayerViewModelImplProvider as PlaybackSessionFactory)
        this.expressionViewModelImplProvider = ExpressionItemViewModelProvider(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl))
        // Takes the same fragment provider together with the expression item provider; its cast
        // depends on the previous assignment.
        this.provideExpressionViewModelProvider = TrueOrFalsePictureViewModelFactoryAlt(trueOrFalsePictureModule, this.fragmentProvider, this.expressionViewModelImplProvider as ExpressionItemViewModelProvider)
        // Combines eight providers: the audio and expression view model providers built here and
        // six from the app component, so it must come after both module factories.
        this.imageDescriptorViewModelImplProvider = ImageDescriptorViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl), AppComponentImpl.getIoContextProvider(appComponentImpl), this.provideAudioPlayerViewModelProvider, this.provideExpressionViewModelProvider, AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getSlowAudioPlaybackStrategyImplProvider(appComponentImpl))
    }

    /**
     * Sets four fields after the android injector and returns instance; unlike the other exercise
     * injectors here, it assigns no animation runner.
     */
    private fun injectTrueOrFalsePictureFragment(instance: TrueOrFalsePictureFragment): TrueOrFalsePictureFragment {
        // Stores the app component's dispatching injector in the fragment before any other field
        // is set.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.appComponentImpl.getDispatchingAndroidInjectorOfObject())
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get() as AppTracker
        // Resolved through the lesson-shared chain using this.fragment; viewModel below uses the
        // image-descriptor chain with the same fragment.
        instance.sharedViewModel = TrueOrFalsePictureActivityViewModelFactory.provideTrueOrFalsePictureActivityViewModel(this.trueOrFalsePictureModule, this.fragment, this.lessonSharedViewModelImplProvider)
        // Throws NullPointerException if trueOrFalsePictureModule.provideFragment returns null.
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(trueOrFalsePictureModule.provideFragment(fragment)))
        instance.viewModel = TrueOrFalsePictureViewModelFactory2.provideTrueOrFalsePictureViewModel(this.trueOrFalsePictureModule, this.fragment, this.imageDescriptorViewModelImplProvider)
        return instance
    }

    /**
     * Implements AndroidInjector by delegating and discarding the returned instance.
     */
    override fun inject(instance: TrueOrFalsePictureFragment) {
        injectTrueOrFalsePictureFragment(instance)
    }
}
