/*
 * Supplies the leave sheet's view model to dependency injection from three providers.
 */
package classroomleave

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import classroom.leave.ClassroomMenuLeaveViewModelImpl
import com.belriria.student.app.classroom.repository.ClassroomRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the leave sheet's view model.
 */
class ClassroomMenuLeaveViewModelFactory_ClassroomMenuLeaveViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val classroomRepositoryProvider: Provider<ClassroomRepository>,
) : Factory<ClassroomMenuLeaveViewModelImpl> {
    /**
     * Each call builds a new instance and reads the providers again; the arguments follow the
     * constructor's parameter order.
     */
    override fun get(): ClassroomMenuLeaveViewModelImpl =
        ClassroomMenuLeaveViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), classroomRepositoryProvider.get())
}
