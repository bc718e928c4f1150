package app.injection;

import app.di.factories.BranoLorModule;
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment;
import dagger.android.AndroidInjector;

/**
 * Builds one injector per BranoLorFragment, each with a fresh BranoLorModule, so module state
 * is never shared between fragments.
 */
public final class BranoLorFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public BranoLorFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        BranoLorFragment branoLorFragment = (BranoLorFragment) obj;
        if (branoLorFragment != null) {
            return new BranoLorFragmentSubcomponentImpl(this.appComponentImpl, new BranoLorModule(), branoLorFragment);
        }
        // A null fragment ends in a NullPointerException here rather than an injector with a null
        // instance.
        throw null;
    }
}
