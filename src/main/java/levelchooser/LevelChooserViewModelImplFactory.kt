/*
 * Dagger factory for the level chooser's view model. Each get() resolves all four providers anew
 * and passes the instances to LevelChooserViewModelImpl, so every view model receives whatever the
 * providers currently hand out.
 */
package levelchooser

import analytics.Analytics
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl
import content.ContentRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the level chooser's view model from the app-wide providers, reading each on every get().
 */
class LevelChooserViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val contentRepositoryProvider: Provider<ContentRepository>,
    private val analyticsProvider: Provider<Analytics>,
) : Factory<LevelChooserViewModelImpl> {
    /**
     * The arguments must stay in the constructor's order: crashlytics, user repository, content
     * repository, analytics.
     */
    override fun get(): LevelChooserViewModelImpl = LevelChooserViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        contentRepositoryProvider.get(),
        analyticsProvider.get(),
    )
}
