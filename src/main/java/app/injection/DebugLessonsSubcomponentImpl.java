/*
 * Injects a DebugLessonsFragment. The constructor keeps the app component and fragment, then
 * builds one view-model provider from the Crashlytics, user repository and flavor providers of the
 * app component. On inject, the fragment receives its Android injector through
 * DaggerFragment_MembersInjector, an AppTracker, and a view model that
 * DebugLessonsViewModelProvider builds from the stored fragment and that provider. Nothing here
 * takes a module.
 */
package app.injection;

import app.debuglessons.DebugLessonsViewModelFactory;
import app.di.factories.DebugLessonsViewModelProvider;
import tracking.AppTracker;
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;

public final class DebugLessonsSubcomponentImpl implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final DebugLessonsFragment debugLessonsFragment;

  private final DebugLessonsSubcomponentImpl debugLessonsSubcomponentImpl = this;

  private Provider<DebugLessonsViewModelImpl> debugLessonsViewModelImplProvider;

  public DebugLessonsSubcomponentImpl(AppComponentImpl appComponentImpl,
      DebugLessonsFragment debugLessonsFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.debugLessonsFragment = debugLessonsFragmentParam;
    initialize(debugLessonsFragmentParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final DebugLessonsFragment debugLessonsFragmentParam) {
    this.debugLessonsViewModelImplProvider = new DebugLessonsViewModelFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getFlavorProvider(appComponentImpl));
  }

  @Override
  public void inject(Object $injected) {
    // Any object other than a DebugLessonsFragment throws ClassCastException at this cast; null
    // passes the cast and then fails with NullPointerException no later than the appTracker
    // assignment.
    injectDebugLessonsFragment((DebugLessonsFragment) $injected);
  }

  private DebugLessonsFragment injectDebugLessonsFragment(DebugLessonsFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
    instance.viewModel = DebugLessonsViewModelProvider.provideDebugLessonsViewModel(debugLessonsFragment, debugLessonsViewModelImplProvider);
    return instance;
  }
}
