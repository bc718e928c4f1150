/*
 * get creates a new LeaveReviewFragmentSubcomponentFactory each time, passing the component that
 * AppComponentImpl.getAppComponentImpl yields for the stored appComponent.
 */
package app.injection;

import dagger.internal.Provider;

public final class SummaryInstanceProvider implements Provider<Object> {
  public final AppComponentImpl appComponent;

  public SummaryInstanceProvider(AppComponentImpl appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new LeaveReviewFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponent));
  }
}
