/*
 * Returns a new InfoFragmentSubcomponentImpl for each InfoFragment, with an InfoModule made fresh
 * on each call.
 */
package app.injection;

import app.di.factories.InfoModule;
import com.belriria.student.feature.billing.info.InfoFragment;
import dagger.android.AndroidInjector;

public final class InfoFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public InfoFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        InfoFragment infoFragment = (InfoFragment) obj;
        if (infoFragment != null) {
            return new InfoFragmentSubcomponentImpl(this.appComponentImpl, new InfoModule(), infoFragment);
        }
        // Null input ends here with a NullPointerException; other types fail earlier at the cast.
        throw null;
    }
}
