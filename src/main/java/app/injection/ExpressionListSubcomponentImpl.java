package app.injection;

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;

import common.PreferenceStore;
import dagger.android.AndroidInjector;
import expressionlist.ExpressionListViewModelFactory_ExpressionListViewModelImplFactory;
import expressionlist.ExpressionListViewModelImpl;
import javax.inject.Provider;
import app.di.factories.ExpressionListModule2;
import modules.ExpressionListViewModelFactory_ProvideExpressionListViewModelFactory;
import tracking.AppTracker;

/**
 * Builds and injects the members of one ExpressionListFragment; each instance is tied to the
 * fragment it was created for.
 */
public final class ExpressionListSubcomponentImpl implements AndroidInjector<ExpressionListFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ExpressionListModule2 expressionListModule;

    private final ExpressionListFragment fragment;

    private final ExpressionListSubcomponentImpl expressionListFragmentSubcomponentImpl = this;

    private Provider<ExpressionListViewModelImpl> expressionListViewModelImplProvider;

    public ExpressionListSubcomponentImpl(AppComponentImpl appComponentImpl, ExpressionListModule2 expressionListModule, ExpressionListFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.expressionListModule = expressionListModule;
        this.fragment = fragment;

        // The provider must exist before inject runs, because the view model line reads it.
        initialize(expressionListModule, fragment);
    }

    private void initialize(final ExpressionListModule2 expressionListModule,
            final ExpressionListFragment fragment) {
        // A factory, not an instance: a new view model is built only when the module's provide
        // method asks for one.
        this.expressionListViewModelImplProvider = new ExpressionListViewModelFactory_ExpressionListViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(ExpressionListFragment arg0) {
        // Fields are set on the argument, but the view model is built from the fragment captured
        // at construction, so both should be the same object.
        injectExpressionListFragment(arg0);
    }

    private ExpressionListFragment injectExpressionListFragment(
            ExpressionListFragment instance) {
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = (AppTracker) AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // Passing the provider, not a built instance, lets the module decide whether to reuse an
        // existing view model or create one.
        instance.viewModel = ExpressionListViewModelFactory_ProvideExpressionListViewModelFactory.provideExpressionListViewModel(expressionListModule, fragment, expressionListViewModelImplProvider);
        instance.preferenceStore = (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(appComponentImpl).get();
        return instance;
    }
}
