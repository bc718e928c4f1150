/*
 * Creates a LessonContentFragmentSubcomponent for a LessonContentFragment, pairing the held app
 * component with a fresh ReviewModule on each call.
 */
package app.injection;

import app.di.factories.ReviewModule;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment;
import dagger.android.AndroidInjector;

public final class LessonContentFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public LessonContentFragmentSubcomponentFactory(final AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        LessonContentFragment lessonContentFragment = (LessonContentFragment) obj;
        // Null reaches the explicit NullPointerException below; an argument of another type fails
        // at the cast instead.
        if (lessonContentFragment != null) {
            return new LessonContentFragmentSubcomponent(this.appComponentImpl, new ReviewModule(), lessonContentFragment);
        }
        throw new NullPointerException();
    }
}
