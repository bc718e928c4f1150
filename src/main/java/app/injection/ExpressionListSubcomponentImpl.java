/*
 * Fills an expression list fragment's fields. The constructor stores the app component, module and
 * fragment and runs initialize, which builds one view model provider from six app-level providers.
 * inject then sets, in order, the Android injector through the dagger.android helper, the tracker,
 * the view model and the suspended animation runner.
 */
package app.injection;

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;

import dagger.android.AndroidInjector;
import expressionlist.LearningSessionFactory;
import expressionlist.ExpressionListViewModelImpl;
import dagger.internal.Provider;
import app.di.factories.ExpressionListModule;
import app.di.factories.ExpressionListViewModelFactory;
import tracking.AppTracker;

public final class ExpressionListSubcomponentImpl implements AndroidInjector<ExpressionListFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ExpressionListModule expressionListModule;

    private final ExpressionListFragment fragment;

    private final ExpressionListSubcomponentImpl expressionListFragmentSubcomponentImpl = this;

    private Provider<ExpressionListViewModelImpl> expressionListViewModelImplProvider;

    public ExpressionListSubcomponentImpl(AppComponentImpl appComponentImpl, ExpressionListModule expressionListModule, ExpressionListFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.expressionListModule = expressionListModule;
        this.fragment = fragment;

        initialize(expressionListModule, fragment);
    }

    private void initialize(final ExpressionListModule expressionListModule,
            final ExpressionListFragment fragment) {
        // All six app component providers (crash reporting, user, date-time, expression, lesson
        // timer, analytics) are passed as providers. Nothing is read from them while initialize
        // runs.
        this.expressionListViewModelImplProvider = new LearningSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(ExpressionListFragment arg0) {
        injectExpressionListFragment(arg0);
    }

    /**
     * The view model step casts requireActivity to ExpressionListActivity. An unattached fragment
     * makes requireActivity throw IllegalStateException, and a fragment hosted by another activity
     * type makes the cast throw ClassCastException.
     */
    private ExpressionListFragment injectExpressionListFragment(
            ExpressionListFragment instance) {
        // The dagger.android member injector sets the fragment's Android injector, which
        // dagger.android support fragments use to inject their child fragments.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model of the hosting activity, which built it first; the provider is used only
        // when the activity has none.
        instance.viewModel = ExpressionListViewModelFactory.provideExpressionListViewModel((ExpressionListActivity) fragment.requireActivity(), expressionListViewModelImplProvider);
        // The suspended animation runner is taken from its app-level provider on each inject call,
        // after the view model has been assigned.
        instance.suspendedAnimationRunner = AppComponentImpl.getSuspendedAnimationRunnerProvider(appComponentImpl).get();
        return instance;
    }
}
