/*
 * Injects one LevelChooserFragment without any module. The constructor builds a
 * LevelChooserViewModelImplFactory from the crash reporting, user, contents and analytics
 * providers. Each inject call sets the child injector, the tracker and the view model, the last
 * through LevelChooserViewModelFactory.
 */
package app.injection;

import app.di.factories.LevelChooserViewModelFactory;
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment;
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl;
import dagger.android.AndroidInjector;
import levelchooser.LevelChooserViewModelImplFactory;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class LevelChooserFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final LevelChooserFragment levelChooserFragment;
    private Provider<LevelChooserViewModelImpl> levelChooserViewModelImplProvider;
    private final LevelChooserFragmentSubcomponentImpl levelChooserFragmentSubcomponentImpl = this;

    public LevelChooserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LevelChooserFragment levelChooserFragment) {
        this.appComponentImpl = appComponentImpl;
        this.levelChooserFragment = levelChooserFragment;
        // Created once, so every injection through this subcomponent draws on the same factory and
        // on the providers captured here.
        this.levelChooserViewModelImplProvider = new LevelChooserViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getContentsRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        // An argument that is not a LevelChooserFragment fails here with ClassCastException.
        injectLevelChooserFragment((LevelChooserFragment) obj);
    }

    private LevelChooserFragment injectLevelChooserFragment(LevelChooserFragment levelChooserFragment) {
        levelChooserFragment.androidInjector = this.appComponentImpl.getDispatchingAndroidInjectorOfObject();
        levelChooserFragment.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Takes only the bound fragment and the provider; that fragment is the one from the
        // constructor, not the argument.
        levelChooserFragment.viewModel = LevelChooserViewModelFactory.provideLevelChooserViewModel(this.levelChooserFragment, this.levelChooserViewModelImplProvider);
        return levelChooserFragment;
    }
}
