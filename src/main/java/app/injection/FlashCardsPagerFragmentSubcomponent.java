/*
 * Injects a FlashCardsPagerFragment. The constructor keeps the app component, a module holder and
 * the fragment, then wires a view model provider from the Crashlytics, user repository and
 * secondary audio player providers. inject casts its argument and sets the child injector,
 * tracker, view model and flash card fragment factory.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl;

import dagger.android.AndroidInjector;
import flashcard.FlashCardFragmentFactoryImpl;
import app.flashcard.FlashCardsPagerViewModelImplFactory;
import app.di.factories.FlashCardsPagerModuleHolder;
import app.di.factories.FlashCardsPagerViewModelFactory2;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class FlashCardsPagerFragmentSubcomponent implements AndroidInjector {
    private final FlashCardsPagerFragmentSubcomponent flashCardsPagerFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Held for inject, where it goes to the view model factory together with the fragment captured
     * at construction.
     */
    private final FlashCardsPagerModuleHolder flashCardsPagerModule;

    private final FlashCardsPagerFragment fragment;

    private Provider<FlashCardsPagerViewModelImpl> flashCardsPagerViewModelImplProvider;

    public FlashCardsPagerFragmentSubcomponent(AppComponentImpl appComponentImpl,
            FlashCardsPagerModuleHolder flashCardsPagerModule, FlashCardsPagerFragment arg2Param) {
        this.appComponentImpl = appComponentImpl;
        this.flashCardsPagerModule = flashCardsPagerModule;
        this.fragment = arg2Param;

        initialize(flashCardsPagerModule, arg2Param);
    }

    private void initialize(final FlashCardsPagerModuleHolder flashCardsPagerModule,
            final FlashCardsPagerFragment arg2Param) {
        // Must run during construction: injectFlashCardsPagerFragment reads this provider, which
        // stays null until this line runs.
        this.flashCardsPagerViewModelImplProvider = new FlashCardsPagerViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getSecondaryAudioPlayerProvider(appComponentImpl));
    }

    @Override
    public void inject(Object arg0) {
        injectFlashCardsPagerFragment((FlashCardsPagerFragment) arg0);
    }

    private FlashCardsPagerFragment injectFlashCardsPagerFragment(
            FlashCardsPagerFragment instance) {
        // Gives the fragment the app component's dispatching injector, through which its child
        // fragments are injected in the same graph.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model comes from the module holder, the constructor's fragment and the provider
        // built in initialize.
        instance.viewModel = FlashCardsPagerViewModelFactory2.createFlashCardsPagerViewModel(flashCardsPagerModule, fragment, flashCardsPagerViewModelImplProvider);
        // Every inject call creates its own FlashCardFragmentFactoryImpl, so no instance is shared
        // between fragments.
        instance.flashCardFragmentFactory = new FlashCardFragmentFactoryImpl();
        return instance;
    }
}
