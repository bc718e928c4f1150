/*
 * Creates the PracticeLessons injector. A null fragment throws NullPointerException. Otherwise
 * each call returns a new PracticeLessonsSubcomponentImpl with its own new PracticeModule, the
 * same module type PracticeFragment uses.
 */
package app.injection;

import app.di.factories.PracticeModule;
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class PracticeLessonsFragmentSubcomponentFactory implements AndroidInjector.Factory<PracticeLessonsFragment> {
    private final AppComponentImpl appComponentImpl;

    public PracticeLessonsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<PracticeLessonsFragment> create(PracticeLessonsFragment fragment) {
        Objects.requireNonNull(fragment);
        return new PracticeLessonsSubcomponentImpl(appComponentImpl, new PracticeModule(), fragment);
    }
}
