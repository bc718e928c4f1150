package app.injection;

import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;

import app.di.factories.UpdateVersionModule;
import app.di.factories.UpdateVersionViewModelProvider;
import app.updateversion.UpdateVersionViewModelImpl;
import app.updateversion.UpdateVersionViewModelImplFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class UpdateVersionFragmentSubcomponent implements AndroidInjector<UpdateVersionFragment> {
  private final UpdateVersionFragmentSubcomponent updateVersionFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final UpdateVersionModule updateVersionModuleArg;

  private final UpdateVersionFragment updateVersionFragmentArg;

  private Provider<UpdateVersionViewModelImpl> updateVersionViewModelImplProvider;

  public UpdateVersionFragmentSubcomponent(AppComponentImpl appComponentImpl,
      UpdateVersionModule updateVersionModuleArg,
      UpdateVersionFragment updateVersionFragmentArg) {
    this.appComponentImpl = appComponentImpl;
    this.updateVersionModuleArg = updateVersionModuleArg;
    this.updateVersionFragmentArg = updateVersionFragmentArg;

    // Must run after the field assignments, because the provider reads appComponentImpl.
    initialize();

  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.updateVersionViewModelImplProvider = new UpdateVersionViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl));

  }

  @Override
  public void inject(UpdateVersionFragment instance) {
    injectUpdateVersionFragment(instance);

  }

  private UpdateVersionFragment injectUpdateVersionFragment(UpdateVersionFragment instance) {
    // Sets the inherited injector field through dagger-android's members injector instead of
    // assigning it directly.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjector());

    instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();

    // Built from the module and fragment captured at construction, not the inject argument, so
    // this subcomponent should inject only that fragment.
    instance.viewModel = UpdateVersionViewModelProvider.provideViewModel(updateVersionModuleArg, updateVersionFragmentArg, updateVersionViewModelImplProvider);

    return instance;
  }
}
