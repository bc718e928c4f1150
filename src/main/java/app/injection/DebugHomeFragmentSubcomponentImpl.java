/*
 * Fills a DebugHomeFragment's injected fields. Construction stores the component and fragment,
 * then initialize creates one view-model implementation factory. That factory draws on crash
 * reporting, the user repository, remote config, the flavor and a clipboard wrapper. inject sets
 * the injector and tracker, passes the factory to DebugHomeViewModelFactory together with the
 * stored fragment to obtain viewModel, and finally sets a toast manager. There is no module here;
 * the view-model factory method takes only the fragment and the provider.
 */
package app.injection;

import app.di.factories.DebugHomeViewModelFactory;
import com.belriria.student.feature.debug.home.DebugHomeFragment;
import dagger.android.AndroidInjector;
import debug.home.DebugHomeViewModelImpl;
import debug.home.DebugHomeViewModelImplFactory;

public final class DebugHomeFragmentSubcomponentImpl implements AndroidInjector<DebugHomeFragment> {
    private final AppComponentImpl appComponentImpl;

    private final DebugHomeFragment debugHomeFragment;

    private final DebugHomeFragmentSubcomponentImpl debugHomeFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<DebugHomeViewModelImpl> debugHomeViewModelImplProvider;

    public DebugHomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                      DebugHomeFragment debugHomeFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.debugHomeFragment = debugHomeFragmentParam;


        initialize(debugHomeFragmentParam);

    }

    private void initialize(final DebugHomeFragment debugHomeFragmentParam) {
        // Stored as a provider so the implementation is only created when
        // DebugHomeViewModelFactory asks for it.
        this.debugHomeViewModelImplProvider =
                    new DebugHomeViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.remoteConfigProvider,
                            appComponentImpl.flavorProvider,
                            appComponentImpl.clipboardManagerWrapperProvider);

    }

    @Override
    public final void inject(DebugHomeFragment debugHomeFragment) {
        injectDebugHomeFragment(debugHomeFragment);
    }

    private DebugHomeFragment injectDebugHomeFragment(DebugHomeFragment instance) {
        // Sets the injector before other fields, as in the other fragment injectors.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                DebugHomeViewModelFactory.provideDebugHomeViewModel(debugHomeFragment, debugHomeViewModelImplProvider);
        instance.toastManager = appComponentImpl.toastManagerProvider.get();
        return instance;
    }
}
