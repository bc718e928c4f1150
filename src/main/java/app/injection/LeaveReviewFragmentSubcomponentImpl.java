/*
 * Fills a leave review fragment's fields. The constructor stores the app component, module and
 * fragment and calls initialize, which builds the view model provider from crash reporting, user
 * and analytics providers. inject then sets the Android injector, the tracker, and the view model
 * obtained through the module, the captured fragment and that provider. It also sets the keyboard
 * manager.
 */
package app.injection;

import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;

import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.keyboard.KeyboardManager;
import analytics.leavereview.LeaveReviewViewModelImplFactory;
import analytics.leavereview.LeaveReviewViewModelImpl;
import app.di.factories.LeaveReviewModule;
import app.di.factories.LeaveReviewViewModelFactory;
import tracking.AppTracker;

public final class LeaveReviewFragmentSubcomponentImpl implements AndroidInjector<LeaveReviewFragment> {
    private final AppComponentImpl appComponentImpl;

    private final LeaveReviewModule leaveReviewModule;

    private final LeaveReviewFragment fragment;

    private final LeaveReviewFragmentSubcomponentImpl leaveReviewFragmentSubcomponentImpl = this;

    private Provider<LeaveReviewViewModelImpl> leaveReviewViewModelImplProvider;

    public LeaveReviewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LeaveReviewModule leaveReviewModule, LeaveReviewFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.leaveReviewModule = leaveReviewModule;
        this.fragment = fragment;

        initialize(leaveReviewModule, fragment);
    }

    private void initialize(final LeaveReviewModule leaveReviewModule,
            final LeaveReviewFragment fragment) {
        // The view model provider is built once here and then reused by every inject call. Its
        // three app providers are handed over as providers, not as resolved values.
        this.leaveReviewViewModelImplProvider = new LeaveReviewViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getAnalyticsProvider(appComponentImpl));
    }

    @Override
    public void inject(LeaveReviewFragment arg0) {
        injectLeaveReviewFragment(arg0);
    }

    private LeaveReviewFragment injectLeaveReviewFragment(LeaveReviewFragment instance) {
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // The view model lookup uses the fragment captured at construction rather than instance.
        instance.viewModel = LeaveReviewViewModelFactory.provideLeaveReviewViewModel(leaveReviewModule, fragment, leaveReviewViewModelImplProvider);
        // The keyboard manager provider's result is cast, so any other returned type would throw
        // ClassCastException here.
        instance.keyboardManager = (KeyboardManager) AppComponentImpl.getKeyboardManagerProvider(appComponentImpl).get();
        return instance;
    }
}
