/*
 * Builds the objects a MemoryExerciseFragment needs and assigns them to its fields when inject is
 * called. Construction runs initialize once, which wires a chain of providers. The fragment,
 * wrapped as a provider, feeds an audio-player view model provider, and that provider feeds the
 * exercise view model factory. The lesson-shared view model factory takes only app-component
 * providers. inject then reads app-component providers and these local ones, and it resolves both
 * view models and the image request manager against the fragment given to the constructor rather
 * than the instance being injected.
 */
package app.injection

import animation.AnimationRunner
import app.di.factories.ImageLoaderModule
import app.di.factories.ImageLoaderModule_ProvideRequestManagerFactory
import app.di.factories.MemoryExerciseActivityViewModelFactory
import app.di.factories.MemoryExerciseViewModelFactory
import app.di.factories.MemoryExerciseViewModelFactory2
import app.di.factories.MemoryExerciseModule
import app.lesson3.LessonSharedViewModelFactory
import app.lesson3.LessonSharedViewModelImpl
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import tracking.AppTracker
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import dagger.android.AndroidInjector
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import exercise2.ExerciseFactory
import exercise2.MemoryExerciseViewModelImpl
import exercise2.MemoryTimer

class MemoryExerciseFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val memoryImageModule: MemoryExerciseModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: MemoryExerciseFragment
) : AndroidInjector<MemoryExerciseFragment> {
    private val memoryExerciseFragmentSubcomponentImpl: MemoryExerciseFragmentSubcomponentImpl =
        this
    /**
     * Wraps the constructor's fragment so that module factories expecting a Provider can take it;
     * InstanceFactory.create rejects a null instance.
     */
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    private lateinit var audioPlayerViewModelImplProvider: Provider<AudioPlayerViewModelImpl>
    private lateinit var provideAudioPlayerViewModelProvider: Provider<AudioPlayerViewModel>
    private lateinit var memoryExerciseViewModelImplProvider: Provider<MemoryExerciseViewModelImpl>
    private lateinit var lessonSharedViewModelImplProvider: Provider<LessonSharedViewModelImpl>

    /**
     * Runs during construction, so every lateinit provider is set before inject can be called;
     * reading one before assignment would throw UninitializedPropertyAccessException.
     */
    init {
        initialize(fragment)
    }

    private fun initialize(fragment: MemoryExerciseFragment) {
        this.fragmentProvider = InstanceFactory.create(fragment)
        this.audioPlayerViewModelImplProvider = PlaybackSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl))
        // The downcast succeeds only because the previous line stored a PlaybackSessionFactory in
        // this field, so the two assignments must keep this order, and fragmentProvider must
        // already be set.
        this.provideAudioPlayerViewModelProvider = MemoryExerciseViewModelFactory2(memoryImageModule, this.fragmentProvider, this.audioPlayerViewModelImplProvider as PlaybackSessionFactory)
        // Receives six providers rather than built values: five from the app component and the
        // audio-player view model provider created just above, so that line must run first.
        this.memoryExerciseViewModelImplProvider = ExerciseFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getExerciseRepositoryProvider(appComponentImpl), AppComponentImpl.getIoContextProvider(appComponentImpl), this.provideAudioPlayerViewModelProvider, AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl))
        // Depends only on ten app-component providers and on nothing built in this class, so its
        // place in the method is not constrained.
        this.lessonSharedViewModelImplProvider = LessonSharedViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonRepositoryProvider(appComponentImpl), AppComponentImpl.getPrimaryAudioPlayerProvider(appComponentImpl), AppComponentImpl.getUserSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getAppSettingsRepositoryImplProvider(appComponentImpl), AppComponentImpl.getCorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getIncorrectSolutionResourceUriProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl))
    }

    /**
     * Sets each injectable field of instance in turn and returns it, although inject discards the
     * return value.
     */
    private fun injectMemoryExerciseFragment(instance: MemoryExerciseFragment): MemoryExerciseFragment {
        // Stores the app component's dispatching injector in the fragment's android injector
        // member before any other field is set.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.appComponentImpl.getDispatchingAndroidInjectorOfObject())
        // Each `as` cast in this method throws ClassCastException if the provider returns a
        // different type.
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get() as AppTracker
        // Passes this.fragment, the constructor's fragment, not instance; if inject receives a
        // different fragment, both view models are still tied to the constructor's one.
        instance.viewModel = MemoryExerciseViewModelFactory.provideMemoryExerciseViewModel(this.memoryImageModule, this.fragment, this.memoryExerciseViewModelImplProvider)
        instance.sharedViewModel = MemoryExerciseActivityViewModelFactory.createViewModel(this.memoryImageModule, this.fragment, this.lessonSharedViewModelImplProvider)
        instance.animationRunner = AppComponentImpl.getAnimationRunnerProvider(appComponentImpl).get() as AnimationRunner
        // checkNotNullFromProvides throws NullPointerException if the module's provideFragment
        // returns null, so no request manager is built in that case.
        instance.requestManager = ImageLoaderModule_ProvideRequestManagerFactory.provideRequestManager(imageLoaderModule, Preconditions.checkNotNullFromProvides(memoryImageModule.provideFragment(fragment)))
        instance.memoryTimer = AppComponentImpl.getMemoryCardAnimatorProvider(appComponentImpl).get() as MemoryTimer
        return instance
    }

    /**
     * Implements AndroidInjector; all the work is done in injectMemoryExerciseFragment.
     */
    override fun inject(instance: MemoryExerciseFragment) {
        injectMemoryExerciseFragment(instance)
    }
}
