/*
 * Creates an InstitutionalLoginFragmentSubcomponentImpl per InstitutionalLoginFragment, passing
 * the stored AppComponentImpl and a new InstitutionalLoginModule, so no module instance is reused
 * between calls.
 */
package app.injection;

import app.di.factories.InstitutionalLoginModule;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import dagger.android.AndroidInjector;

public final class InstitutionalLoginFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public InstitutionalLoginFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        InstitutionalLoginFragment institutionalLoginFragment = (InstitutionalLoginFragment) obj;
        if (institutionalLoginFragment != null) {
            return new InstitutionalLoginFragmentSubcomponentImpl(this.appComponentImpl, new InstitutionalLoginModule(), institutionalLoginFragment);
        }
        // The null case lands here: throw null raises NullPointerException, and an argument of
        // another class has already thrown ClassCastException at the cast.
        throw null;
    }
}
