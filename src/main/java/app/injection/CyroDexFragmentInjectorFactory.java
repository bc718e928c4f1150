package app.injection;

import app.di.factories.CyroDexModule;
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import dagger.android.AndroidInjector;

/**
 * Builds one injector per CyroDexFragment, each with a fresh CyroDexModule; both
 * view models of that injector share that module instance.
 */
public final class CyroDexFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public CyroDexFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        CyroDexFragment cyroDexFragment = (CyroDexFragment) obj;
        if (cyroDexFragment != null) {
            return new CyroDexFragmentSubcomponentImpl(this.appComponentImpl, new CyroDexModule(), cyroDexFragment);
        }
        // A null fragment ends in a NullPointerException here, so no injector ever holds a null
        // fragment.
        throw null;
    }
}
