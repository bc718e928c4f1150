/*
 * Collects eight dependencies, from crash reporting to analytics, through providers and resolves
 * all of them anew on each get(), so whether two view models share a repository or timer depends
 * on how each provider is scoped. The pager must be typed for pages of List<Lesson>.
 */
package app.classroom.assignments

import analytics.Analytics
import app.classroom.model.Lesson
import app.classroom.paging.PagerContract
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.learning.timer.ScreenStateHolder
import app.lesson.LessonRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import events.EventBus

/**
 * Builds the assignment list's view model on every get(), each with the pager the provider gives.
 */
class AssignmentsViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val lessonRepositoryProvider: Provider<LessonRepository>,
    private val pagerProvider: Provider<PagerContract<List<Lesson>>>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val learningTimerProvider: Provider<ScreenStateHolder>,
    private val eventBusProvider: Provider<EventBus>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<AssignmentsViewModelImpl> {
    /**
     * Arguments follow the constructor's parameter order; adding a dependency means adding a
     * provider and placing its get() in the matching position.
     */
    override fun get(): AssignmentsViewModelImpl = AssignmentsViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), lessonRepositoryProvider.get(), pagerProvider.get(),
        dateTimeProvider.get(), learningTimerProvider.get(), eventBusProvider.get(), analyticsProvider.get()
    )
}
