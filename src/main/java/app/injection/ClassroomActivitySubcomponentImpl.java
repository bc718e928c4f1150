/*
 * Injects one ClassroomActivity with a tracker, a view model, a navigator and a preference store.
 * The LearningFactory built in the constructor supplies ClassroomViewModelImpl instances and is
 * handed to ClassroomActivityViewModelFactory together with the activity bound at construction.
 */
package app.injection;

import app.classroom.ClassroomViewModelImpl;
import app.classroom.LearningFactory;
import app.di.factories.ClassroomActivityViewModelFactory;
import com.belriria.student.feature.classroom.parent.ClassroomActivity;
import dagger.android.AndroidInjector;
import navigation.ClassroomActivityNavigator;
import common.PreferenceStore;
import dagger.internal.Provider;
import tracking.AppTracker;

public final class ClassroomActivitySubcomponentImpl implements AndroidInjector {
    private Provider<ClassroomViewModelImpl> classroomViewModelImplProvider;
    private final AppComponentImpl appComponentImpl;
    private final ClassroomActivity classroomActivity;
    private final ClassroomActivitySubcomponentImpl classroomActivitySubcomponentImpl = this;

    public ClassroomActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomActivity classroomActivity) {
        this.appComponentImpl = appComponentImpl;
        this.classroomActivity = classroomActivity;
        // Created once per subcomponent from three app-level providers, so every injection through
        // this instance shares the same factory.
        this.classroomViewModelImplProvider = new LearningFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl));
    }

    @Override
    public void inject(Object obj) {
        injectClassroomActivity((ClassroomActivity) obj);
    }

    private ClassroomActivity injectClassroomActivity(ClassroomActivity classroomActivity) {
        classroomActivity.appTracker = AppComponentImpl.getAppTrackerProvider(this.appComponentImpl).get();
        // Passes the constructor's activity, not the method argument, to the view model factory.
        classroomActivity.viewModel = ClassroomActivityViewModelFactory.provideClassroomActivityViewModel(this.classroomActivity, this.classroomViewModelImplProvider);
        // A new navigator is made on each injection; nothing here shares it between activities.
        classroomActivity.navigator = new ClassroomActivityNavigator();
        // The provider's value is cast to PreferenceStore; a value of another type would fail here
        // with ClassCastException.
        classroomActivity.preferenceStore = (PreferenceStore) AppComponentImpl.getPreferenceStoreProvider(this.appComponentImpl).get();
        return classroomActivity;
    }
}
