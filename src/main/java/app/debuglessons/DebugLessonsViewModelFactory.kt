/*
 * Hands out a debug lessons view model on each get(), pulling every dependency from its provider
 * at that moment.
 */
package app.debuglessons

import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the debug lessons screen's view model on every get().
 */
class DebugLessonsViewModelFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val flavorProvider: Provider<Flavor>,
) : Factory<DebugLessonsViewModelImpl> {
    /**
     * Nothing is cached here, so two get() calls yield two instances, and each provider is asked
     * again every time.
     */
    override fun get() = DebugLessonsViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), flavorProvider.get())
}
