/*
 * A dagger Factory whose every get() wraps the DataStore from its provider in a new repository.
 */
package app.settings

import androidx.datastore.core.DataStore
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the app settings repository over the app settings DataStore.
 */
class AppSettingsRepositoryFactory(
    private val dataStoreProvider: Provider<DataStore<AppSettingsData>>
) : Factory<AppSettingsRepositoryImpl> {
    /**
     * Writes stay consistent only while the provider returns the same DataStore for the file.
     */
    override fun get(): AppSettingsRepositoryImpl = AppSettingsRepositoryImpl(dataStoreProvider.get())
}
