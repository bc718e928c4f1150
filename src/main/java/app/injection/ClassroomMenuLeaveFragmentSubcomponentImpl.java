/*
 * Fills a classroom leave menu fragment's fields from the app component and two view model
 * sources. The constructor stores the app component, module and fragment, then runs initialize
 * once, so both view model providers exist before any inject call. inject sets the Android
 * injector and the tracker. It then asks two static factories for the leave menu view model and
 * the classroom view model, giving each the module, the captured fragment and the matching
 * provider.
 */
package app.injection;

import com.belriria.student.feature.classroom.leave.ClassroomMenuLeaveFragment;

import app.classroom.ClassroomViewModelImpl;
import classroom.leave.ClassroomMenuLeaveViewModelImpl;
import classroomleave.ClassroomMenuLeaveViewModelFactory_ClassroomMenuLeaveViewModelImplFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Provider;
import app.di.factories.ClassroomMenuLeaveModule;
import app.classroom.LearningFactory;
import app.di.factories.ClassroomLeaveViewModelProvider;
import app.di.factories.ClassroomMenuLeaveViewModelFactory;
import tracking.AppTracker;

public final class ClassroomMenuLeaveFragmentSubcomponentImpl implements AndroidInjector<ClassroomMenuLeaveFragment> {
    private final AppComponentImpl appComponentImpl;

    private final ClassroomMenuLeaveModule classroomMenuLeaveModule;

    private final ClassroomMenuLeaveFragment fragment;

    private final ClassroomMenuLeaveFragmentSubcomponentImpl classroomMenuLeaveFragmentSubcomponentImpl = this;

    private Provider<ClassroomMenuLeaveViewModelImpl> classroomMenuLeaveViewModelImplProvider;

    private Provider<ClassroomViewModelImpl> classroomViewModelImplProvider;

    public ClassroomMenuLeaveFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomMenuLeaveModule classroomMenuLeaveModule, ClassroomMenuLeaveFragment fragment) {
        this.appComponentImpl = appComponentImpl;
        this.classroomMenuLeaveModule = classroomMenuLeaveModule;
        this.fragment = fragment;

        // initialize reads appComponentImpl, so it must run after the fields are assigned. Each
        // subcomponent therefore builds its two providers once and reuses them on every inject
        // call.
        initialize(classroomMenuLeaveModule, fragment);
    }

    private void initialize(final ClassroomMenuLeaveModule classroomMenuLeaveModule,
            final ClassroomMenuLeaveFragment fragment) {
        // The crash reporting, user and classroom providers are passed as provider objects; none
        // of their values is read here. The classroom view model provider below takes the lesson
        // timer instead of the classroom repository.
        this.classroomMenuLeaveViewModelImplProvider = new ClassroomMenuLeaveViewModelFactory_ClassroomMenuLeaveViewModelImplFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getClassroomRepositoryProvider(appComponentImpl));
        this.classroomViewModelImplProvider = new LearningFactory(AppComponentImpl.getCrashlyticsProvider(appComponentImpl), AppComponentImpl.getUserRepositoryProvider(appComponentImpl), AppComponentImpl.getLessonTimerProvider(appComponentImpl));
    }

    @Override
    public void inject(ClassroomMenuLeaveFragment arg0) {
        injectClassroomMenuLeaveFragment(arg0);
    }

    private ClassroomMenuLeaveFragment injectClassroomMenuLeaveFragment(
            ClassroomMenuLeaveFragment instance) {
        instance.androidInjector = appComponentImpl.getDispatchingAndroidInjectorOfObject();
        instance.appTracker = AppComponentImpl.getAppTrackerProvider(appComponentImpl).get();
        // Both view model lookups use the fragment captured at construction, not instance. The two
        // are the same object only when inject receives the fragment that create was given.
        instance.viewModel = ClassroomMenuLeaveViewModelFactory.provideClassroomMenuLeaveViewModel(classroomMenuLeaveModule, fragment, classroomMenuLeaveViewModelImplProvider);
        instance.classroomViewModel = ClassroomLeaveViewModelProvider.provideClassroomLeaveViewModel(classroomMenuLeaveModule, fragment, classroomViewModelImplProvider);
        return instance;
    }
}
