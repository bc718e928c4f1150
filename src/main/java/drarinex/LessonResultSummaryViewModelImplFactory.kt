/*
 * Passes the four providers' values to the constructor in the order it declares them, so a
 * reordering on either side must be matched on the other.
 */
package drarinex

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.lesson.LessonRepository
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the result summary's view model on every get(), asking each provider again.
 */
class LessonResultSummaryViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val lessonRepositoryProvider: Provider<LessonRepository>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<LessonResultSummaryViewModelImpl> {
    /**
     * Whether the view models built here share repositories depends only on how the providers are
     * scoped.
     */
    override fun get(): LessonResultSummaryViewModelImpl = LessonResultSummaryViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), lessonRepositoryProvider.get(), analyticsProvider.get(),
    )
}
