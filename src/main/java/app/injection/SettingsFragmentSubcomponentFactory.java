package app.injection;

import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;

import app.di.factories.SettingsModule;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<SettingsFragment> {
  private final AppComponentImpl appComponentImpl;

  public SettingsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<SettingsFragment> create(SettingsFragment instance) {
    // A null fragment is rejected with NullPointerException before the module or subcomponent
    // exists.
    Objects.requireNonNull(instance);
    return new SettingsFragmentSubcomponent(appComponentImpl, new SettingsModule(), instance);
  }
}
