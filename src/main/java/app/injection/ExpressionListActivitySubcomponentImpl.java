/*
 * Injects one ExpressionListActivity. At construction it builds a LearningSessionFactory from six
 * app-wide providers and keeps it as the view-model provider. Then inject sets the tracker, plus a
 * view model that ExpressionListViewModelFactory obtains using the stored activity. Unlike the
 * fragment injectors, no Android injector field is set here.
 */
package app.injection;

import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;
import dagger.android.AndroidInjector;
import expressionlist.ExpressionListViewModelImpl;
import expressionlist.LearningSessionFactory;
import app.di.factories.ExpressionListViewModelFactory;
import dagger.internal.Provider;

public final class ExpressionListActivitySubcomponentImpl implements AndroidInjector {
   /**
    * Holds the LearningSessionFactory created in initialize, typed as a provider of
    * ExpressionListViewModelImpl.
    */
   private Provider<ExpressionListViewModelImpl> expressionListSharedViewModelImplProvider;
   
   private final AppComponentImpl appComponentImpl;
   
   private final ExpressionListActivitySubcomponentImpl expressionListActivitySubcomponentImpl = this;
   
   private final ExpressionListActivity expressionListActivity;
   
   public ExpressionListActivitySubcomponentImpl(final AppComponentImpl appComponentImpl,
       final ExpressionListActivity expressionListActivity) {
      this.appComponentImpl = appComponentImpl;
      this.expressionListActivity = expressionListActivity;
      // Must follow the field assignments, since initialize reads appComponentImpl.
      initialize(expressionListActivity);
    }
   
   @SuppressWarnings("unchecked")
   private void initialize(final ExpressionListActivity expressionListActivity) {
      // The expression list's view model, which the activity shares with its list screen.
      this.expressionListSharedViewModelImplProvider = new LearningSessionFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getDateTimeProvider(appComponentImpl), AppComponentImpl.getExpressionRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }
   
   @Override
   public void inject(final Object instance) {
      injectExpressionListActivity((ExpressionListActivity) instance);
    }
   
   private ExpressionListActivity injectExpressionListActivity(ExpressionListActivity instance) {
      // A tracker is requested from its provider on every inject call.
      instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
      // The view model comes from the activity captured at construction rather than from instance.
      instance.viewModel = ExpressionListViewModelFactory.provideExpressionListViewModel(expressionListActivity, expressionListSharedViewModelImplProvider);
      return instance;
    }
}
