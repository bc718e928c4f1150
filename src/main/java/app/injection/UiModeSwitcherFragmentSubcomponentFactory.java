/*
 * Builds a UiModeSwitcherFragmentSubcomponentImpl for a UiModeSwitcherFragment, with the held app
 * component and a UiModeSwitcherModule made fresh for each call.
 */
package app.injection;

import app.di.factories.UiModeSwitcherModule;
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment;
import dagger.android.AndroidInjector;

public final class UiModeSwitcherFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public UiModeSwitcherFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        UiModeSwitcherFragment uiModeSwitcherFragment = (UiModeSwitcherFragment) obj;
        // A null fragment passes the cast and ends in NullPointerException, so every returned
        // injector has a non-null fragment.
        if (uiModeSwitcherFragment != null) {
            return new UiModeSwitcherFragmentSubcomponentImpl(this.appComponentImpl, new UiModeSwitcherModule(), uiModeSwitcherFragment);
        }
        throw new NullPointerException();
    }
}
