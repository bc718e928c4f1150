/*
 * A dagger Factory that builds ProfileViewModelImpl from six providers, one of which supplies the
 * OS version as a plain Int.
 */
package app.profile

import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import profile.ProfileViewModelImpl
import resources.ResourceProvider
import usersettings.UserSettingsRepository

/**
 * Builds the profile's view model on every get().
 */
class ProfileViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val osVersionProvider: Provider<Int>,
) : Factory<ProfileViewModelImpl> {
    /**
     * The return type is inferred from the constructor call. The OS version is read from its
     * provider at this moment, and because it is passed as an Int it stays fixed for the view
     * model's life.
     */
    override fun get() = ProfileViewModelImpl(
        crashlyticsProvider.get(), userRepositoryProvider.get(), dateTimeProvider.get(),
        userSettingsRepositoryProvider.get(), resourceProvider.get(), osVersionProvider.get(),
    )
}
