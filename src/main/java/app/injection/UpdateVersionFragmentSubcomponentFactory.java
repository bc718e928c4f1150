/*
 * Creates an UpdateVersionFragmentSubcomponent for an UpdateVersionFragment, with the held app
 * component and a new UpdateVersionModule each time.
 */
package app.injection;

import app.di.factories.UpdateVersionModule;
import com.belriria.student.feature.full_screen_blocker.update_version.UpdateVersionFragment;
import dagger.android.AndroidInjector;

public final class UpdateVersionFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public UpdateVersionFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        UpdateVersionFragment updateVersionFragment = (UpdateVersionFragment) obj;
        // A null argument passes the cast and is rejected with NullPointerException; a wrong type
        // fails at the cast, so no injector is built either way.
        if (updateVersionFragment != null) {
            return new UpdateVersionFragmentSubcomponent(this.appComponentImpl, new UpdateVersionModule(), updateVersionFragment);
        }
        throw new NullPointerException();
    }
}
