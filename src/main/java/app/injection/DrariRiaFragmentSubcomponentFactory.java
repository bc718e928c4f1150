package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Creates the injector for one DrariRiaFragment.
 */
public final class DrariRiaFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public DrariRiaFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        // A null argument fails here with a NullPointerException.
        Objects.requireNonNull(arg0);
        // An argument that is not a DrariRiaFragment fails the cast with ClassCastException.
        return new DrariRiaFragmentSubcomponentImpl(appComponentImpl, (DrariRiaFragment) arg0);
    }
}
