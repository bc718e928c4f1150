/*
 * Supplies an InAppMessageFragment with its dependencies. Construction stores the app component,
 * fragment and module, then initialize combines five app-level providers (Crashlytics, user
 * repository, application coroutine scope, notification repository and event bus) into one
 * view-model provider. inject sets the fragment's androidInjector and appTracker fields directly
 * and asks InAppMessageViewModel_Factory for the view model, passing the stored module and
 * fragment with that provider.
 */
package app.injection;

import app.di.factories.InAppMessageModule;
import app.di.factories.InAppMessageViewModel_Factory;
import app.inappmessage.InAppMessageViewModelImpl;
import app.inappmessage.InAppMessageViewModelImplFactory;
import tracking.AppTracker;
import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class InAppMessageSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final InAppMessageFragment inAppMessageFragment;

  private final InAppMessageSubcomponentImpl inAppMessageSubcomponentImpl = this;

  /**
   * Assigned once in initialize and afterwards only read; since initialize is the constructor's
   * last step, inject always finds it set.
   */
  private Provider<InAppMessageViewModelImpl> inAppMessageViewModelImplProvider;

  private final InAppMessageModule inAppMessageModule;

  public InAppMessageSubcomponentImpl(AppComponentImpl appComponentImpl,
      InAppMessageModule inAppMessageModuleParam,
      InAppMessageFragment inAppMessageFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.inAppMessageFragment = inAppMessageFragmentParam;
    this.inAppMessageModule = inAppMessageModuleParam;
    initialize(inAppMessageModuleParam, inAppMessageFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final InAppMessageModule inAppMessageModuleParam,
      final InAppMessageFragment inAppMessageFragmentParam) {
    this.inAppMessageViewModelImplProvider = new InAppMessageViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getApplicationCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getNotificationRepositoryProvider(appComponentImpl), AppComponentImpl.getEventBusProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // A different type throws ClassCastException here; the value returned by the helper is not
    // used.
    injectInAppMessageFragment((InAppMessageFragment) $injected);
  }

  private InAppMessageFragment injectInAppMessageFragment(InAppMessageFragment instance) {
    instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
    // The tracker is fetched from its provider on each inject call rather than kept in a field.
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = InAppMessageViewModel_Factory.provideInAppMessageViewModel(inAppMessageModule, inAppMessageFragment, inAppMessageViewModelImplProvider);
    return instance;
  }
}
