/*
 * Makes a LevelChooserFragmentSubcomponentImpl for each fragment; no module object is created,
 * because that subcomponent takes only the app component and the fragment.
 */
package app.injection;

import com.belriria.student.feature.dashboard.level_chooser.LevelChooserFragment;
import dagger.android.AndroidInjector;

public final class LevelChooserFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public LevelChooserFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        LevelChooserFragment levelChooserFragment = (LevelChooserFragment) obj;
        if (levelChooserFragment != null) {
            return new LevelChooserFragmentSubcomponentImpl(this.appComponentImpl, levelChooserFragment);
        }
        // A null fragment ends here with NullPointerException from throw null.
        throw null;
    }
}
