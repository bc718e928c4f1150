/*
 * Creates the member injector for the leave review fragment. A null fragment makes create throw
 * NullPointerException. Otherwise it returns a new subcomponent with the app component, a new
 * LeaveReviewModule and the fragment.
 */
package app.injection;

import com.belriria.student.feature.analytics.leave_review.LeaveReviewFragment;

import dagger.android.AndroidInjector;
import app.di.factories.LeaveReviewModule;

public final class LeaveReviewFragmentSubcomponentFactory implements AndroidInjector.Factory<LeaveReviewFragment> {
    private final AppComponentImpl appComponentImpl;

    public LeaveReviewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<LeaveReviewFragment> create(LeaveReviewFragment arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new LeaveReviewFragmentSubcomponentImpl(appComponentImpl, new LeaveReviewModule(), arg0);
    }
}
