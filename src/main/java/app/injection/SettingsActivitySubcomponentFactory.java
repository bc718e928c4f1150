/*
 * Creates a SettingsActivitySubcomponent for a SettingsActivity; unlike most factories here it
 * passes no module, only the held app component and the activity.
 */
package app.injection;

import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;
import dagger.android.AndroidInjector;

public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SettingsActivitySubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        SettingsActivity settingsActivity = (SettingsActivity) obj;
        // Null reaches the explicit NullPointerException; another type fails at the cast.
        if (settingsActivity != null) {
            return new SettingsActivitySubcomponent(this.appComponentImpl, settingsActivity);
        }
        throw new NullPointerException();
    }
}
