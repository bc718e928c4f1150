/*
 * Creates the injector for an AssignmentsFragment. Each create call pairs the held
 * AppComponentImpl with a new AssignmentsModule and the given fragment.
 */
package app.injection;

import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.AssignmentsModule;

public final class AssignmentsFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public AssignmentsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // A null argument fails the requireNonNull check above; a non-null argument that is not an
        // AssignmentsFragment fails this cast with ClassCastException.
        return new AssignmentsFragmentSubcomponentImpl(appComponentImpl, new AssignmentsModule(), (AssignmentsFragment) arg0);
    }
}
