package app.di.factories

import android.content.Context
import dagger.internal.Provider
import dagger.internal.Factory
import app.settings.serialization.AppSettingsSerializer
import coroutines.CoroutineDispatchers
import coroutines.CoroutineJobs
import coroutines.CoroutineScopes
import corruption.DefaultCorruptionHandler
import datastore.FileDataStore
import datastore.MigrationTask

/**
 * Each get() creates a new store together with its own scope and job. Nothing here cancels that
 * job.
 */
class DataStoreProvider_Factory(
	private val module: AppModule,
	private val contextProvider: Provider<Context>
) : Factory<Any> {
	
	override fun get(): Any {
		val context = contextProvider.get()
		val serializer = AppSettingsSerializer
		val produceFile = AppSettingsFileProvider(context)
		val dispatcher = CoroutineDispatchers.background()
		val job = CoroutineJobs.newJob()
		// Adding a fresh job to the background dispatcher gives this store its own independent
		// lifetime for its coroutines.
		val scope = CoroutineScopes.create(dispatcher + job)
		// File-backed store with no migrations
		return FileDataStore(
			produceFile,
			serializer,
			listOf(MigrationTask(emptyList(), null)),
			DefaultCorruptionHandler(),
			scope
		)
	}
}
