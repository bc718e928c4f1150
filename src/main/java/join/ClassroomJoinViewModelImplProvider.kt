/*
 * Injection factory for the classroom join view model. Each get() asks all six providers again and
 * passes their values to the constructor in declaration order.
 */
package join

import app.classroom.join.ClassroomJoinViewModelImpl
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.app.classroom.repository.ClassroomRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus

/**
 * Builds the join screen's view model with the classroom's privacy policy and terms pages.
 */
class ClassroomJoinViewModelImplProvider(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val classroomRepositoryProvider: Provider<ClassroomRepository>,
    private val classroomPPUrlProvider: Provider<String>,
    private val classroomTaCUrlProvider: Provider<String>,
    private val eventBusProvider: Provider<EventBus>,
) : Factory<ClassroomJoinViewModelImpl> {
    /**
     * The two String providers are told apart only by position. Swapping them would pass the
     * privacy policy URL where the terms URL is expected, with no compile error.
     */
    override fun get(): ClassroomJoinViewModelImpl = ClassroomJoinViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), classroomRepositoryProvider.get(),
        classroomPPUrlProvider.get(), classroomTaCUrlProvider.get(), eventBusProvider.get()
    )
}
