/*
 * Builds the DataStore that persists app settings, serialized by AppSettingsSerializer into the
 * file that AppSettingsFileProvider resolves from the injected Context. Each get() creates a new
 * store with its own IO scope, while DataStore expects a single active instance per file.
 */
package app.di.factories

import android.content.Context
import dagger.internal.Provider
import dagger.internal.Factory
import app.settings.serialization.AppSettingsSerializer
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DataStoreProvider_Factory(
	private val module: AppModule,
	private val contextProvider: Provider<Context>
) : Factory<Any> {
	
	override fun get(): Any {
		val context = contextProvider.get()
		val serializer = AppSettingsSerializer
		val produceFile = AppSettingsFileProvider(context)
		val dispatcher = Dispatchers.IO
		// SupervisorJob keeps one failed coroutine from cancelling the store's whole scope.
		val job = SupervisorJob()
		val scope = CoroutineScope(dispatcher + job)
		// File-backed store with no migrations; a corrupted file is replaced with the default
		// settings.
		return DataStoreFactory.create(
			serializer,
			ReplaceFileCorruptionHandler { serializer.defaultValue },
			emptyList(),
			scope,
			produceFile
		)
	}
}
