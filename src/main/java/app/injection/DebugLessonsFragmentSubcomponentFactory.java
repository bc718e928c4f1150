/*
 * Creates the DebugLessons injector. A null fragment throws NullPointerException from
 * Objects.requireNonNull. Otherwise each call returns a new DebugLessonsSubcomponentImpl tied to
 * the shared component, with no module instance.
 */
package app.injection;

import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class DebugLessonsFragmentSubcomponentFactory implements AndroidInjector.Factory<DebugLessonsFragment> {
    private final AppComponentImpl appComponentImpl;

    public DebugLessonsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<DebugLessonsFragment> create(DebugLessonsFragment fragment) {
        Objects.requireNonNull(fragment);
        return new DebugLessonsSubcomponentImpl(appComponentImpl, fragment);
    }
}
