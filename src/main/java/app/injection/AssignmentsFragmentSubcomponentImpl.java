/*
 * Fills an AssignmentsFragment's injected fields from providers shared through the app component.
 * The constructor stores the component, module and fragment, then initialize chains the providers.
 * A paging source comes from the classroom and user repositories. A pager is built from it through
 * the module, and two view-model implementations are built, one of which consumes that pager.
 * Those providers are not resolved in initialize. inject passes them to module factory methods,
 * which produce viewModel and sharedViewModel for the fragment held since construction.
 */
package app.injection;

import app.classroom.assignments.AssignmentsViewModelImpl;
import app.classroom.assignments.AssignmentsViewModelImplFactory;
import app.classroom.paging.AssignmentPagingSource;
import app.classroom.paging.PagerContract;
import app.classroom.paging.ClassroomPagingSourceFactory;
import app.classroom.ClassroomViewModelImpl;
import app.classroom.LearningFactory;
import app.di.factories.AssignmentPagingSourceFactory;
import app.di.factories.AssignmentsModule;
import app.di.factories.AssignmentsViewModelFactory;
import app.di.factories.AssignmentsViewModelFactory2;
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment;
import dagger.android.AndroidInjector;
import app.classroom.model.Lesson;
import java.util.List;

public final class AssignmentsFragmentSubcomponentImpl implements AndroidInjector<AssignmentsFragment> {
    private final AppComponentImpl appComponentImpl;

    private final AssignmentsModule assignmentsModule;

    private final AssignmentsFragment assignmentsFragment;

    private final AssignmentsFragmentSubcomponentImpl assignmentsFragmentSubcomponentImpl = this;

    private dagger.internal.Provider<AssignmentPagingSource> assignmentPagingSourceProvider;

    private dagger.internal.Provider<PagerContract<List<Lesson>>> provideAssignmentPagerProvider;

    private dagger.internal.Provider<AssignmentsViewModelImpl> assignmentsViewModelImplProvider;

    private dagger.internal.Provider<ClassroomViewModelImpl> classroomViewModelImplProvider;

    public AssignmentsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                                        AssignmentsModule assignmentsModuleParam,
                                        AssignmentsFragment assignmentsFragmentParam) {
        this.appComponentImpl = appComponentImpl;
        assignmentsModule = assignmentsModuleParam;
        this.assignmentsFragment = assignmentsFragmentParam;


        // Runs after all three fields are assigned, because the provider chain reads
        // appComponentImpl while it is being built.
        initialize(assignmentsModuleParam, assignmentsFragmentParam);

    }

    private void initialize(final AssignmentsModule assignmentsModuleParam,
                            final AssignmentsFragment assignmentsFragmentParam) {
        // First link of the chain; the providers below take this one as input, so it must be
        // assigned before them.
        this.assignmentPagingSourceProvider =
                    new ClassroomPagingSourceFactory(appComponentImpl.classroomRepositoryProvider, appComponentImpl.userRepositoryProvider);
        // The inner cast only succeeds while assignmentPagingSourceProvider still holds the
        // ClassroomPagingSourceFactory assigned just above. Any other provider type there throws
        // ClassCastException. The raw cast lets the result be stored under the List<Lesson> pager
        // type.
        this.provideAssignmentPagerProvider = (dagger.internal.Provider)
                    new AssignmentPagingSourceFactory(assignmentsModuleParam,
                            (ClassroomPagingSourceFactory) assignmentPagingSourceProvider);
        // Takes provideAssignmentPagerProvider as a provider, not a value. The pager is therefore
        // only built when this factory is asked for a view model, and the field must already be
        // set at this point.
        this.assignmentsViewModelImplProvider =
                    new AssignmentsViewModelImplFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.lessonRepositoryProvider,
                            provideAssignmentPagerProvider,
                            appComponentImpl.dateTimeProvider,
                            appComponentImpl.lessonTimerProvider,
                            appComponentImpl.eventBusProvider,
                            appComponentImpl.analyticsProvider);
        // Independent of the paging chain; it backs sharedViewModel and needs only crash
        // reporting, the user repository and the lesson timer.
        this.classroomViewModelImplProvider =
                    new LearningFactory(
                            appComponentImpl.crashlyticsProvider,
                            appComponentImpl.userRepositoryProvider,
                            appComponentImpl.lessonTimerProvider);

    }

    @Override
    public final void inject(AssignmentsFragment assignmentsFragment) {
        injectAssignmentsFragment(assignmentsFragment);
    }

    private AssignmentsFragment injectAssignmentsFragment(AssignmentsFragment instance) {
        // Installs the dispatching injector first, so the fragment can inject its own child
        // fragments once its fields are set.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.getDispatchingAndroidInjectorOfObject());
        instance.appTracker = appComponentImpl.appTrackerProvider.get();
        instance.viewModel =
                AssignmentsViewModelFactory.provideAssignmentsViewModel(assignmentsModule, assignmentsFragment, assignmentsViewModelImplProvider);

        // Uses the same module and fragment as viewModel, but the ClassroomViewModelImpl provider,
        // giving the fragment a second, separately typed view model.
        instance.sharedViewModel = AssignmentsViewModelFactory2.createAssignmentsViewModel(assignmentsModule, assignmentsFragment, classroomViewModelImplProvider);
        return instance;
    }
}
