/*
 * Assigns a ZalroVoFragment its tracker, its own view model, a lesson-shared view model, an image
 * request manager and an animation runner. Construction sets two providers: a lambda that builds
 * ZalroVoViewModelImpl directly from four app-component providers, and the lesson-shared factory
 * built from ten. inject hands each provider to its module-level factory.
 */
package app.injection

import animation.AnimationRunner
import app.di.factories.ImageLoaderModule
import app.di.factories.ImageLoaderModule_ProvideRequestManagerFactory
import app.di.factories.ZalroVoActivityViewModelFactory
import app.di.factories.ZalroVoModule
import app.di.factories.ZalroVoViewModelFactory
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import tracking.AppTracker
import app.zalrovo.ZalroVoViewModelImpl
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import dagger.android.AndroidInjector
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Dagger-style injector for one ZalroVoFragment; it holds that fragment, and every view model
 * and image-loader call in it resolves against that fragment, not the instance passed to inject.
 */
class ZalroVoFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val zalroVoModule: ZalroVoModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: ZalroVoFragment
) : AndroidInjector<ZalroVoFragment> {
    private val zalroVoFragmentSubcomponentImpl: ZalroVoFragmentSubcomponentImpl = this
    private lateinit var zalroVoViewModelImplProvider: Provider<ZalroVoViewModelImpl>
    private lateinit var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

    /**
     * Runs at construction so both lateinit providers are set before inject reads them; reading
     * one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        initialize(fragment)
    }

    private fun initialize(fragment: ZalroVoFragment) {
        // Each call to get constructs a new ZalroVoViewModelImpl and fetches its four dependencies
        // at that moment rather than at construction; the lambda takes no fragment, so no fragment
        // provider is needed.
        this.zalroVoViewModelImplProvider = Provider { ZalroVoViewModelImpl(AppComponentImpl.getCrashlyticsProvider(appComponentImpl).get(), AppComponentImpl.getUserRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getIoContextProvider(appComponentImpl).get()) }
        // Built from ten app-component providers and independent of the fragment.
        this.lessonSharedViewModelImplProvider = LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl))
    }

    /**
     * Sets five fields after the android injector and returns instance.
     */
    private fun injectZalroVoFragment(instance: ZalroVoFragment): ZalroVoFragment {
        // Stores the app component's dispatching injector in the fragment before the other fields.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.appComponentImpl.getDispatchingAndroidInjectorOfObject())
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get() as AppTracker
        // The provider lambda caches nothing, so any repeated get inside the factory yields a
        // fresh view model.
        instance.viewModel = ZalroVoViewModelFactory.provideZalroVoViewModel(this.zalroVoModule, this.fragment, this.zalroVoViewModelImplProvider)
        instance.sharedViewModel = ZalroVoActivityViewModelFactory.createViewModel(this.zalroVoModule, this.fragment, this.lessonSharedViewModelImplProvider)
        // Throws NullPointerException if zalroVoModule.provideFragment returns null.
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(zalroVoModule.provideFragment(fragment)))
        // The `as` cast throws ClassCastException if the provider returns a different type.
        instance.animationRunner = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get() as AnimationRunner
        return instance
    }

    /**
     * Implements AndroidInjector; all assignments happen in injectZalroVoFragment.
     */
    override fun inject(instance: ZalroVoFragment) {
        injectZalroVoFragment(instance)
    }
}
