/*
 * Creates a ProDetailsFragmentSubcomponentImpl per ProDetailsFragment; the module passed in is a
 * new BillingModule, which that subcomponent keeps as its proDetailsModule.
 */
package app.injection;

import app.di.factories.BillingModule;
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;
import dagger.android.AndroidInjector;

public final class ProDetailsFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ProDetailsFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        ProDetailsFragment proDetailsFragment = (ProDetailsFragment) obj;
        if (proDetailsFragment != null) {
            return new ProDetailsFragmentSubcomponentImpl(this.appComponentImpl, new BillingModule(), proDetailsFragment);
        }
        // Null input ends in NullPointerException here; other types fail at the cast above.
        throw null;
    }
}
