/*
 * Creates one ClassroomActivitySubcomponentImpl per activity, passing only the app component and
 * the activity, with no module object.
 */
package app.injection;

import com.belriria.student.feature.classroom.parent.ClassroomActivity;
import dagger.android.AndroidInjector;

public final class ClassroomActivityInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ClassroomActivityInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        ClassroomActivity classroomActivity = (ClassroomActivity) obj;
        if (classroomActivity != null) {
            return new ClassroomActivitySubcomponentImpl(this.appComponentImpl, classroomActivity);
        }
        // A null activity ends here in NullPointerException from throwing null; an object of the
        // wrong type fails earlier at the cast.
        throw null;
    }
}
