/*
 * Creates the member injector for the lesson activity. create throws NullPointerException on a
 * null activity. Otherwise it returns a new subcomponent from the app component and that activity,
 * with no module passed.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;

import dagger.android.AndroidInjector;

public final class LessonActivitySubcomponentFactory implements AndroidInjector.Factory<LessonActivity> {
    private final AppComponentImpl appComponentImpl;

    public LessonActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<LessonActivity> create(LessonActivity arg0) {
        if (arg0 == null) {
            throw new NullPointerException();
        }
        return new LessonActivitySubcomponentImpl(appComponentImpl, arg0);
    }
}
