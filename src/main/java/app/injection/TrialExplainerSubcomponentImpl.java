package app.injection;

import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;

import dagger.android.AndroidInjector;
import javax.inject.Provider;
import app.di.factories.ExtraModuleHolder;
import modules.TrialExplainerViewModelFactory_ProvideTrialExplainerViewModelFactory;
import tracking.AppTracker;
import app.providers.analytics.TrialExplainerViewModel;
import trialexplainer.TrialExplainerViewModelFactory_TrialExplainerViewModelFactory;

/**
 * Injects a TrialExplainerFragment; the module is held under the ExtraModuleHolder type.
 */
public final class TrialExplainerSubcomponentImpl implements AndroidInjector<TrialExplainerFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ExtraModuleHolder trialExplainerModule;

    private final TrialExplainerFragment fragment;

    private final TrialExplainerSubcomponentImpl trialExplainerFragmentSubcomponentImpl = this;

    private Provider<TrialExplainerViewModel> trialExplainerViewModelImplProvider;

    public TrialExplainerSubcomponentImpl(AppComponentImpl appComponentImpl, ExtraModuleHolder trialExplainerModule, TrialExplainerFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.trialExplainerModule = trialExplainerModule;
        this.fragment = fragment;

        initialize(trialExplainerModule, fragment);
    }

    private void initialize(final ExtraModuleHolder trialExplainerModule,
            final TrialExplainerFragment fragment) {
        // A factory over crashlytics, the user repository and analytics; nothing is built until
        // the module asks.
        this.trialExplainerViewModelImplProvider = new TrialExplainerViewModelFactory_TrialExplainerViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(TrialExplainerFragment arg0) {
        injectTrialExplainerFragment(arg0);
    }

    /**
     * Sets the fields on the argument, but builds the view model from the constructor's fragment.
     */
    private TrialExplainerFragment injectTrialExplainerFragment(TrialExplainerFragment instance) {
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = (AppTracker) AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        instance.viewModel = TrialExplainerViewModelFactory_ProvideTrialExplainerViewModelFactory.provideTrialExplainerViewModel(trialExplainerModule, fragment, trialExplainerViewModelImplProvider);
        return instance;
    }
}
