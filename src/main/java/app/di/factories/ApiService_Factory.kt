/*
 * Creates the ContentApi implementation from the injected Retrofit client on each get(), and
 * throws if the provides check finds null.
 */
package app.di.factories

import dagger.internal.Preconditions
import api.ContentApi
import dagger.internal.Provider
import dagger.internal.Factory
import retrofit2.Retrofit as RestClient

class ApiService_Factory(
	private val module: NetworkModule,
	private val retrofitProvider: Provider<RestClient>
) : Factory<Any> {
	override fun get(): Any {
		val retrofit = retrofitProvider.get()
		val api = retrofit.create(ContentApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}
}
