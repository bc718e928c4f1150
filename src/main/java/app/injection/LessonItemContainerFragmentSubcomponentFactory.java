/*
 * Builds a LessonItemContainerFragmentSubcomponent for a given fragment and supplies a new
 * LessonItemContainerModule on every call. A null argument throws NullPointerException, and
 * another type fails the cast.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import app.di.factories.LessonItemContainerModule;

public final class LessonItemContainerFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public LessonItemContainerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object arg0) {
        Objects.requireNonNull(arg0);
        // Because the module is created here, each fragment's subcomponent holds its own module
        // instance.
        return new LessonItemContainerFragmentSubcomponent(appComponentImpl, new LessonItemContainerModule(), (LessonItemContainerFragment) arg0);
    }
}
