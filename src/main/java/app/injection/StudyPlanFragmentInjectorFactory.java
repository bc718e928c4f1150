/*
 * Creates a StudyPlanFragmentSubcomponentImpl for each StudyPlanFragment, supplying the held
 * AppComponentImpl and a StudyPlanModule built fresh on every call.
 */
package app.injection;

import app.di.factories.StudyPlanModule;
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import dagger.android.AndroidInjector;

public final class StudyPlanFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public StudyPlanFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        StudyPlanFragment studyPlanFragment = (StudyPlanFragment) obj;
        if (studyPlanFragment != null) {
            return new StudyPlanFragmentSubcomponentImpl(this.appComponentImpl, new StudyPlanModule(), studyPlanFragment);
        }
        // Reached only when the argument is null; throw null then raises NullPointerException.
        throw null;
    }
}
