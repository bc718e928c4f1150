/*
 * Builds the member injector for the classroom leave menu fragment. create rejects a null
 * fragment, then puts the app component, a fresh ClassroomMenuLeaveModule and the fragment into a
 * new subcomponent, and that subcomponent's inject fills the fragment's fields.
 */
package app.injection;

import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment;

import dagger.android.AndroidInjector;
import app.di.factories.ClassroomMenuLeaveModule;

public final class ClassroomMenuLeaveFragmentSubcomponentFactory implements AndroidInjector.Factory<ClassroomMenuLeaveFragment> {
    private final AppComponentImpl appComponentImpl;

    public ClassroomMenuLeaveFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<ClassroomMenuLeaveFragment> create(
            ClassroomMenuLeaveFragment arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new ClassroomMenuLeaveFragmentSubcomponentImpl(appComponentImpl, new ClassroomMenuLeaveModule(), arg0);
    }
}
