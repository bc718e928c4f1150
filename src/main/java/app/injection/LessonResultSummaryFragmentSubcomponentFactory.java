/*
 * Creates the LessonResultSummary injector. A null fragment throws NullPointerException. Otherwise
 * each call returns a new LessonResultSummarySubcomponentImpl for that fragment, with no module
 * created.
 */
package app.injection;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class LessonResultSummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<LessonResultSummaryFragment> {
    private final AppComponentImpl appComponentImpl;

    public LessonResultSummaryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<LessonResultSummaryFragment> create(LessonResultSummaryFragment fragment) {
        Objects.requireNonNull(fragment);
        return new LessonResultSummarySubcomponentImpl(appComponentImpl, fragment);
    }
}
