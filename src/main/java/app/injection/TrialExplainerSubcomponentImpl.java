/*
 * Fills a trial explainer fragment's fields. The constructor stores the app component, an
 * ExtraModuleHolder and the fragment, then runs initialize to build one view model provider from
 * crash reporting, user and analytics providers. inject sets the Android injector through the
 * dagger.android helper and the tracker. It then sets the view model that
 * TrialExplainerViewModelFactory returns for the module, the captured fragment and that provider.
 */
package app.injection;

import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.di.factories.ExtraModuleHolder;
import app.di.factories.TrialExplainerViewModelFactory;
import tracking.AppTracker;
import app.providers.analytics.TrialExplainerViewModelImpl;
import app.providers.analytics.CrashReportingFactory;

public final class TrialExplainerSubcomponentImpl implements AndroidInjector<TrialExplainerFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ExtraModuleHolder trialExplainerModule;

    private final TrialExplainerFragment fragment;

    private final TrialExplainerSubcomponentImpl trialExplainerFragmentSubcomponentImpl = this;

    private Provider<TrialExplainerViewModelImpl> trialExplainerViewModelImplProvider;

    public TrialExplainerSubcomponentImpl(AppComponentImpl appComponentImpl, ExtraModuleHolder trialExplainerModule, TrialExplainerFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.trialExplainerModule = trialExplainerModule;
        this.fragment = fragment;

        initialize(trialExplainerModule, fragment);
    }

    private void initialize(final ExtraModuleHolder trialExplainerModule,
            final TrialExplainerFragment fragment) {
        // The raw Provider cast lets a CrashReportingFactory be stored in a field typed Provider
        // of TrialExplainerViewModelImpl. The compiler does not check the element type here, so a
        // mismatch would only appear as a ClassCastException where the value is used.
        this.trialExplainerViewModelImplProvider = (Provider) new CrashReportingFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(TrialExplainerFragment arg0) {
        injectTrialExplainerFragment(arg0);
    }

    private TrialExplainerFragment injectTrialExplainerFragment(TrialExplainerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model is resolved against the fragment captured at construction, not against
        // instance.
        instance.viewModel = TrialExplainerViewModelFactory.provideTrialExplainerViewModel(trialExplainerModule, fragment, trialExplainerViewModelImplProvider);
        return instance;
    }
}
